// Stand-in for Minecraft's ByteBufCodecs: a UTF-8 string with a VarInt length, a VarInt (seven bits a byte,
// high bit set while more follow) and a one-byte boolean.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(RegistryFriendlyByteBuf buf) {
            return readVarInt(buf.source());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Integer value) {
            writeVarInt(buf.source(), value);
        }
    };

    /**
     * This stub sets no length limit when reading or writing, unlike Minecraft's STRING_UTF8,
     * which refuses strings longer than 32767 characters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(RegistryFriendlyByteBuf buf) {
            byte[] bytes = new byte[readVarInt(buf.source())];
            buf.source().readBytes(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarInt(buf.source(), bytes.length);
            buf.source().writeBytes(bytes);
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(RegistryFriendlyByteBuf buf) {
            return buf.source().readBoolean();
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Boolean value) {
            buf.source().writeBoolean(value);
        }
    };

    private ByteBufCodecs() {}

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }
}
