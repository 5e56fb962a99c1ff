// Stand-in for Brigadier's ArgumentType: turns one typed word into an argument value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads from a StringReader and may throw CommandSyntaxException.
     */
    T parse(String word);
}
