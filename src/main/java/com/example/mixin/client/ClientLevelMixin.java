/*
 * Hooks the client level's environment attribute setup to add two time-based layers. These layers
 * pass the sky color and the fog color through the ClientWhimEffects tint functions. Each layer
 * receives the current value together with a cache tick id and returns the tinted color.
 */
package com.example.mixin.client;

import com.example.client.ClientWhimEffects;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public class ClientLevelMixin {

    /**
     * Injecting at RETURN means the whim layers are added after every layer the original method
     * added.
     */
    @Inject(method = "addEnvironmentAttributeLayers", at = @At("RETURN"))
    private void weatherwhims$addWhimAtmosphereLayers(
            EnvironmentAttributeSystem.Builder builder,
            CallbackInfoReturnable<EnvironmentAttributeSystem.Builder> cir
    ) {
        // The builder the method returns is the one that receives the extra layers.
        EnvironmentAttributeSystem.Builder layers = cir.getReturnValue();
        layers.addTimeBasedLayer(
                EnvironmentAttributes.SKY_COLOR,
                (skyColor, cacheTickId) -> ClientWhimEffects.tintSkyColor(skyColor, cacheTickId)
        );
        layers.addTimeBasedLayer(
                EnvironmentAttributes.FOG_COLOR,
                (fogColor, cacheTickId) -> ClientWhimEffects.tintFogColor(fogColor, cacheTickId)
        );
    }
}
