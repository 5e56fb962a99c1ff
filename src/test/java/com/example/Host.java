/*
 * Test harness that boots the mod's launcher once and records the public static config values at
 * class load. Tests drive the game with console lines, and what those lines print to System.out is
 * captured and returned. reset writes the recorded config back, stops any whim, clears entities,
 * particle counts and player effects, and sets the time and Dev's position; each test calls it
 * first. The lookups for players, advancements, item entities and experience orbs read the booted
 * server's player list and overworld.
 */
package com.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import standin.Launcher;

/** The mod booted once per JVM the way the launcher boots it, driven by console lines. */
final class Host {
    /**
     * Static initialisers run in textual order, so the boot finishes before the static block below
     * records the config values.
     */
    static final Launcher HOST = boot();
    /**
     * Maps each public static config field to its boxed value at capture time.
     */
    private static final Map<Field, Object> CONFIG_DEFAULTS = new HashMap<>();

    static {
        try {
            // getFields lists public fields only, so non-public config state is neither recorded
            // nor restored.
            for (Field field : WeatherWhimsConfig.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    CONFIG_DEFAULTS.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Host() {}

    private static Launcher boot() {
        try {
            return Launcher.boot();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static MinecraftServer server() {
        return HOST.server();
    }

    static ServerPlayer player(String name) {
        // orElseThrow makes an unknown name fail with NoSuchElementException instead of returning
        // null.
        return server().getPlayerList().getPlayers().stream()
                .filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow();
    }

    static boolean hasAdvancement(ServerPlayer player, String name) {
        // Looks up the advancement by its weatherwhims id; it counts as held only when its
        // progress isDone.
        return player.getAdvancements().getOrStartProgress(server().getAdvancements()
                .get(Identifier.fromNamespaceAndPath("weatherwhims", name))).isDone();
    }

    /** Items of that name lying in the overworld. */
    static int items(String name) {
        // Adds up stack counts, so a single entity holding 3 items counts as 3. Each item is
        // matched on its getName.
        return server().overworld().getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(entity -> ((ItemEntity) entity).getItem())
                .filter(stack -> stack.getItem().getName().equals(name)).mapToInt(ItemStack::getCount).sum();
    }

    static List<ExperienceOrb> orbs() {
        return server().overworld().getEntities().stream().filter(ExperienceOrb.class::isInstance)
                .map(ExperienceOrb.class::cast).toList();
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) {
        // All lines run inside one capture, so the returned text is their combined output, in
        // order.
        return printed(() -> {
            for (String line : lines) {
                HOST.handle(line);
            }
        });
    }

    static String printed(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush, with UTF-8 on both the writing and decoding side, keeps characters such as
        // the em dash in toasts intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so a throwing action cannot leave System.out redirected. The
            // exception then propagates and no text is returned.
            System.setOut(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Default config, no whim, day, Dev at the spawn with no effects and nothing lying around. */
    static void reset() {
        CONFIG_DEFAULTS.forEach((field, value) -> {
            try {
                // Writing the recorded values back undoes any config field a test changed.
                field.set(null, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        WhimManager.stop(server(), false);
        // The entity list is cleared in place, removing items, orbs, bolts and traders left by the
        // previous test. Blocks are not touched.
        server().overworld().getEntities().clear();
        server().overworld().takeParticleCounts();
        server().getPlayerList().getPlayers().forEach(player -> player.getEffects().clear());
        // as Dev makes later console lines act as Dev again, even after a test had another player
        // join.
        run("time day", "as Dev", "tp 0.5 64 0.5");
    }
}
