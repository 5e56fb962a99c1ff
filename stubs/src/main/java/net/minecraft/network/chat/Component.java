// Stand-in for Minecraft's Component: chat text, read through the loaded language.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent empty() {
        return new MutableComponent(null);
    }
}
