// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer play payloads are written to, backed by Netty.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf source() {
        return source;
    }
}
