/*
 * Checks that players earn the mod's advancements, both from the advancement lines printed to the
 * console and from each player's stored progress. A player who joins while a whim runs gets the
 * root advancement and that whim's witness advancement, but not another whim's. The all-whims
 * advancement comes only after all nine whims have been witnessed.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 15: advancements loaded from the mod's files and granted through its triggers. */
class AdvancementTest {
    @BeforeEach
    void reset() {
        Host.reset();
    }

    @Test
    void joiningGrantsRootAndTheWitnessOfTheRunningWhim() {
        Host.run("/weatherwhims start bloom");
        String out = Host.run("join Ivy", "as Dev");
        assertTrue(out.contains("Ivy has made the advancement [Weather Whims]"), out);
        assertTrue(out.contains("Ivy has made the advancement [Bloom Burst]"), out);
        assertFalse(Host.hasAdvancement(Host.player("Ivy"), "witness_frost"));
    }

    @Test
    void allWhimsComesOnlyWithTheNinthWitness() {
        Host.run("join Wren", "as Dev");
        ServerPlayer wren = Host.player("Wren");
        for (String whim : new String[] {"pollen", "aurora", "haze", "mist", "static", "starfall", "bloom", "frost"}) {
            Host.run("/weatherwhims start " + whim);
            assertTrue(Host.hasAdvancement(wren, "witness_" + whim));
        }
        // Eight distinct whims have been seen so far. Ember is the ninth id in the command's
        // suggestion order, so starting it has to complete the set.
        assertFalse(Host.hasAdvancement(wren, "all_whims"));
        String out = Host.run("/weatherwhims start ember");
        assertTrue(out.contains("Wren has made the advancement [Every Whim]"), out);
    }
}
