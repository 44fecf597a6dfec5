/*
 * Registers three item data components: an item-key imprint, a fluid-key imprint and an integer
 * energy store. Each component has a persistent codec for saving and a stream codec for network
 * sync. The two key stream codecs are built by narrow() from AE2's generic key codec.
 */
package com.brarolio.appliedeverything;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components. A cell's imprint is stored as an {@link AEKey}; the
 * network codecs are AE2's generic key codec narrowed to each key type.
 */
public final class ModDataComponents {

    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, AppliedEverything.MODID);

    /**
     * Declared above the components that use them, because static fields initialize in textual
     * order; this way they are already set when the registration builders read them.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, AEItemKey> ITEM_KEY_STREAM_CODEC =
            narrow(AEItemKey.class);
    private static final StreamCodec<RegistryFriendlyByteBuf, AEFluidKey> FLUID_KEY_STREAM_CODEC =
            narrow(AEFluidKey.class);

    public static final Supplier<DataComponentType<AEItemKey>> IMPRINTED_ITEM =
            DATA_COMPONENTS.registerComponentType("imprinted_item",
                    builder -> builder
                            .persistent(AEItemKey.CODEC)
                            .networkSynchronized(ITEM_KEY_STREAM_CODEC));

    public static final Supplier<DataComponentType<AEFluidKey>> IMPRINTED_FLUID =
            DATA_COMPONENTS.registerComponentType("imprinted_fluid",
                    builder -> builder
                            .persistent(AEFluidKey.CODEC)
                            .networkSynchronized(FLUID_KEY_STREAM_CODEC));

    /**
     * Codec.INT for saving. On the wire, VAR_INT spends fewer bytes on small values.
     */
    public static final Supplier<DataComponentType<Integer>> STORED_FE =
            DATA_COMPONENTS.registerComponentType("stored_fe",
                    builder -> builder
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT));

    /** Decodes any AE key and rejects keys of a different type with an
     *  IllegalArgumentException. */
    private static <K extends AEKey> StreamCodec<RegistryFriendlyByteBuf, K> narrow(Class<K> keyClass) {
        // map takes the decode direction first. Decoding reads a full AE key and then checks its
        // class; for example, a fluid key arriving where an AEItemKey is expected throws. Encoding
        // needs no conversion, since every K is already an AEKey.
        return AEKey.STREAM_CODEC.map(
                key -> {
                    if (keyClass.isInstance(key)) {
                        return keyClass.cast(key);
                    }
                    throw new IllegalArgumentException(
                            "Expected " + keyClass.getSimpleName() + ", got " + key);
                },
                key -> key);
    }

    private ModDataComponents() {}
}
