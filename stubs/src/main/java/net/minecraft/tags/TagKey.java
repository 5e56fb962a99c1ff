// Stand-in for Minecraft's TagKey: a named tag and its members.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TagKey<T> {
    private final String name;
    private final List<T> members = new ArrayList<>();

    public TagKey(String name) {
        this.name = name;
    }

    /**
     * This stub adds members in code, while Minecraft fills tags from data packs.
     */
    public void add(T member) {
        members.add(member);
    }

    public boolean contains(T member) {
        return members.contains(member);
    }

    public List<T> asList() {
        return Collections.unmodifiableList(members);
    }
}
