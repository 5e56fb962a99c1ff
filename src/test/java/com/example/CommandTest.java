/*
 * Exercises the /weatherwhims operator command through console lines: starting by alias, replacing
 * the running whim, rejecting unknown ids, stop, status, tab completion and the operator
 * requirement. Each test resets the host first, so the console acts as Dev with no whim running.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 4: the mod loaded from fabric.mod.json and the operator command, its completions included. */
class CommandTest {
    @BeforeEach
    void reset() {
        Host.reset();
    }

    @Test
    void startTakesAnAliasAndReplacesTheRunningWhim() {
        // Only the first line starting with Started is compared, because the command may print
        // other lines too. The alias heat_haze is reported as haze with 12000 ticks.
        assertEquals("Started whim haze for 12000 ticks", Host.run("/weatherwhims start heat_haze").lines()
                .filter(line -> line.startsWith("Started")).findFirst().orElseThrow());
        // Upper case without an underscore still selects mist. The new start replaces haze and
        // resets the ticks to mist's full duration.
        Host.run("/weatherwhims start MISTMARKET");
        assertEquals(WhimId.MIST_MARKET, WhimManager.getActive());
        assertEquals(WeatherWhimsConfig.mistDurationTicks, WhimManager.getTicksRemaining());
    }

    @Test
    void unknownIdFailsWithoutChangingState() {
        Host.run("/weatherwhims start pollen");
        assertTrue(Host.run("/weatherwhims start blizzard").contains("Unknown whim: blizzard"));
        // none is rejected like any unknown id, so it can never be started as a whim.
        assertTrue(Host.run("/weatherwhims start none").contains("Unknown whim: none"));
        assertEquals(WhimId.POLLEN_DRIFT, WhimManager.getActive());
    }

    @Test
    void stopEndsTheWhimAndFailsWhenNoneRuns() {
        Host.run("/weatherwhims start frost");
        String stopped = Host.run("/weatherwhims stop");
        assertTrue(stopped.contains("Stopped the active whim"), stopped);
        assertEquals(WhimId.NONE, WhimManager.getActive());
        assertTrue(Host.run("/weatherwhims stop").contains("No whim is active"));
    }

    @Test
    void statusShowsIdleThenTheActiveWhimAndItsTicksLeft() {
        assertTrue(Host.run("/weatherwhims status").contains("The weather is idle: no whim is active"));
        Host.run("/weatherwhims start ember", "tick 10");
        // Ember's duration less the 10 ticks run: 5390 left means ember began with 5400.
        assertTrue(Host.run("/weatherwhims status").contains("Active whim: ember, 5390 ticks left"));
    }

    @Test
    void completionOffersTheModsWhimIdsToOperatorsOnly() {
        assertEquals("Suggestions: pollen, aurora, haze, mist, static, starfall, bloom, frost, ember",
                Host.run("complete /weatherwhims start ").strip());
        // Matching is by prefix, so st offers static and starfall, in the order the ids are
        // registered.
        assertEquals("Suggestions: static, starfall", Host.run("complete /weatherwhims start st").strip());
        // Upper-case B still matches bloom, so the prefix match ignores case.
        assertEquals("Suggestions: bloom", Host.run("complete /weatherwhims start B").strip());
        assertEquals("Suggestions: start, stop, status", Host.run("complete /weatherwhims st").strip());
        assertEquals("No suggestions", Host.run("complete /weatherwhims start zz").strip());
        // Joining switches the console to Kim, who is not an operator, so the command's
        // requirement filters out every suggestion.
        Host.run("join Kim");
        assertEquals("No suggestions", Host.run("complete /weatherwhims start ").strip());
    }

    @Test
    void aNonOperatorCannotUseTheCommand() {
        String out = Host.run("join Alex", "/weatherwhims start pollen", "/weatherwhims status");
        // A failed requirement reads as an unknown command, not as a permission error.
        assertTrue(out.contains("Unknown or incomplete command"), out);
        assertEquals(WhimId.NONE, WhimManager.getActive());
    }
}
