/*
 * Defines the server settings for the singularity compressor, infinity imprinter and infinity
 * energy cell as one NeoForge config spec, built once in the static block.
 * ModConfigSpec.Builder.configure runs the private constructor, which declares every value inside
 * a named section, and returns both the instance holding the value handles and the finished spec.
 * Callers read settings only through the static getters, which go through get. Because get returns
 * each default until the spec is loaded, the getters can be called before the config file has been
 * read.
 */
package com.brarolio.appliedeverything;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/** Server config for the singularity compressor, infinity imprinter and infinity energy cell. */
public final class ModServerConfig {
    /** The largest value energy settings are allowed to have. */
    private static final double MAX_ENERGY = 1.0e15;

    /**
     * CONFIG holds the value handles that the getters read, and SPEC is the built spec; the static
     * block below assigns each of them exactly once.
     */
    public static final ModServerConfig CONFIG;
    public static final ModConfigSpec SPEC;

    static {
        // configure calls the constructor with the builder before it builds the spec, so every
        // define call has finished by the time SPEC exists. The left side of the pair is the
        // instance and the right side is the spec.
        var pair = new ModConfigSpec.Builder().configure(ModServerConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Each field is a handle rather than a value, so reading it through get picks up whatever the
     * loaded config currently holds.
     */
    private final ModConfigSpec.IntValue singularitiesPerCompression;
    private final ModConfigSpec.DoubleValue energyPerCompression;
    private final ModConfigSpec.DoubleValue compressorBaseDraw;
    private final ModConfigSpec.DoubleValue compressorDrawPerCard;
    private final ModConfigSpec.DoubleValue energyPerImprint;
    private final ModConfigSpec.IntValue ticksPerImprint;
    private final ModConfigSpec.DoubleValue energyCellChargeRate;
    private final ModConfigSpec.IntValue energyCellCapacity;

    private ModServerConfig(ModConfigSpec.Builder builder) {
        // Each push must be matched by a pop before the next section starts, otherwise the
        // following keys would nest inside this section. These keys resolve to paths such as
        // singularity_compressor.energy_per_compression.
        builder.push("singularity_compressor");
        this.singularitiesPerCompression = builder
            .comment("Singularities consumed by one compression")
            .defineInRange("singularities_per_compression", 9, 1, 64);
        this.energyPerCompression = builder
            .comment("AE consumed by one compression")
            .defineInRange("energy_per_compression", 1.0e7, 1.0, MAX_ENERGY);
        this.compressorBaseDraw = builder
            .comment("AE drawn per tick without Acceleration Cards")
            .defineInRange("base_draw_per_tick", 5_000.0, 1.0, MAX_ENERGY);
        // The minimum here is 0, unlike the base draw, so Acceleration Cards can be set to add no
        // extra draw.
        this.compressorDrawPerCard = builder
            .comment("Additional AE drawn per tick for each Acceleration Card. The total per compression stays the same")
            .defineInRange("draw_per_card", 5_000.0, 0.0, MAX_ENERGY);
        builder.pop();

        builder.push("infinity_imprinter");
        this.energyPerImprint = builder
            .comment("AE consumed by one imprint")
            .defineInRange("energy_per_imprint", 100_000.0, 1.0, MAX_ENERGY);
        this.ticksPerImprint = builder
            .comment("Ticks one imprint takes when power keeps up")
            .defineInRange("ticks_per_imprint", 100, 1, 72000);
        this.energyCellChargeRate = builder
            .comment("AE per tick pushed into an Infinity Energy Cell being charged")
            .defineInRange("energy_cell_charge_rate", 50_000.0, 1.0, MAX_ENERGY);
        builder.pop();

        builder.push("infinity_energy_cell");
        this.energyCellCapacity = builder
            .comment(new String[] {
                "FE needed before an Infinity Energy Cell becomes infinite (requires Applied Flux).",
                "Raising it in an existing world makes full cells partly charged again until they are recharged"
            })
            .defineInRange("capacity_fe", 1_000_000_000, 1, Integer.MAX_VALUE);
        builder.pop();
    }

    /**
     * SPEC.isLoaded covers the whole spec, so either every getter returns a loaded value or every
     * getter returns its default.
     */
    private static <T> T get(ModConfigSpec.ConfigValue<T> value) {
        // Falls back to the default while the config isn't loaded.
        return SPEC.isLoaded() ? value.get() : value.getDefault();
    }

    /**
     * Nothing is cached, so the next call after a config reload already sees the new value.
     */
    public static int singularitiesPerCompression() {
        return get(CONFIG.singularitiesPerCompression);
    }

    public static double energyPerCompression() {
        return get(CONFIG.energyPerCompression);
    }

    public static double compressorBaseDraw() {
        return get(CONFIG.compressorBaseDraw);
    }

    public static double compressorDrawPerCard() {
        return get(CONFIG.compressorDrawPerCard);
    }

    public static double energyPerImprint() {
        return get(CONFIG.energyPerImprint);
    }

    public static int ticksPerImprint() {
        return get(CONFIG.ticksPerImprint);
    }

    public static double energyCellChargeRate() {
        return get(CONFIG.energyCellChargeRate);
    }

    public static int energyCellCapacity() {
        return get(CONFIG.energyCellCapacity);
    }
}
