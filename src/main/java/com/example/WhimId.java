/*
 * Names every whim, with NONE as the idle and unknown value, and maps typed text to a constant
 * through fromId. Each constant carries a short lowercase id that is sent to clients and shown in
 * commands.
 */
package com.example;

public enum WhimId {
    /**
     * NONE is returned for any input that does not match, so callers compare against it instead of
     * checking for null.
     */
    NONE("none"),
    POLLEN_DRIFT("pollen"),
    AURORA_NIGHT("aurora"),
    HEAT_HAZE("haze"),
    MIST_MARKET("mist"),
    STATIC_SNAP("static"),
    STARFALL_SOFT("starfall"),
    BLOOM_BURST("bloom"),
    FROST_WHISPER("frost"),
    EMBER_GALE("ember");

    private final String id;

    WhimId(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /**
     * Null or empty input returns NONE first. Next, the explicit aliases accept the long names
     * with or without an underscore, so "FrostWhisper" returns FROST_WHISPER. The loop then
     * matches either the short id or the enum name, ignoring case, so "aurora" and "AURORA_NIGHT"
     * both give AURORA_NIGHT.
     */
    public static WhimId fromId(String raw) {
        if (raw == null || raw.isEmpty()) {
            return NONE;
        }
        if (raw.equalsIgnoreCase("heathaze") || raw.equalsIgnoreCase("heat_haze")) {
            return HEAT_HAZE;
        }
        if (raw.equalsIgnoreCase("mist_market") || raw.equalsIgnoreCase("mistmarket")) {
            return MIST_MARKET;
        }
        if (raw.equalsIgnoreCase("static_snap") || raw.equalsIgnoreCase("staticsnap")) {
            return STATIC_SNAP;
        }
        if (raw.equalsIgnoreCase("starfall_soft") || raw.equalsIgnoreCase("starfallsoft")) {
            return STARFALL_SOFT;
        }
        if (raw.equalsIgnoreCase("bloom_burst") || raw.equalsIgnoreCase("bloomburst")) {
            return BLOOM_BURST;
        }
        if (raw.equalsIgnoreCase("frost_whisper") || raw.equalsIgnoreCase("frostwhisper")) {
            return FROST_WHISPER;
        }
        if (raw.equalsIgnoreCase("ember_gale") || raw.equalsIgnoreCase("embergale")) {
            return EMBER_GALE;
        }
        // NONE is the first constant, so the input "none" resolves to NONE here, the same result
        // as unknown text.
        for (WhimId value : values()) {
            if (value.id.equalsIgnoreCase(raw) || value.name().equalsIgnoreCase(raw)) {
                return value;
            }
        }
        return NONE;
    }
}
