// Stand-in for Minecraft's MutableComponent: a translatable (or empty) text with its arguments.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return "";
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        // Uses String.format here, whereas Minecraft fills only the %s and %n$s slots itself.
        return String.format(Language.getOrDefault(key), shown);
    }
}
