/*
 * Builds the block entity types for the two machines. Each type is registered through a supplier
 * that calls create(). That method makes the type, links it to the block's item in AE2, and tells
 * the AE2 block its entity class, its type and a server ticker. The suppliers call ModBlocks
 * holders, so the blocks must already be registered when these types are built.
 */
package com.brarolio.appliedeverything;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.blockentity.ServerTickingBlockEntity;

import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, AppliedEverything.MODID);

    /**
     * Registry id matches the block's id.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SingularityCompressorBlockEntity>> SINGULARITY_COMPRESSOR =
            BLOCK_ENTITY_TYPES.register("singularity_compressor",
                    () -> create(ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class,
                            SingularityCompressorBlockEntity::new));

    // Built the same way as the compressor, through the same create() helper.
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ImprinterBlockEntity>> IMPRINTER =
            BLOCK_ENTITY_TYPES.register("imprinter",
                    () -> create(ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class,
                            ImprinterBlockEntity::new));

    private ModBlockEntities() {}

    /**
     * Builds the BlockEntityType, registers its block item with AE2, and hands the
     * block the entity class, the type and a server ticker that calls
     * {@code serverTick()}.
     */
    private static <T extends AEBaseBlockEntity & ServerTickingBlockEntity> BlockEntityType<T> create(
            AEBaseEntityBlock<T> block, Class<T> entityClass, Factory<T> factory) {
        // The factory lambda needs the type that contains it, but that type only exists after the
        // constructor returns. This reference breaks the cycle: it is filled on the next line, so
        // each entity created later receives the finished type.
        AtomicReference<BlockEntityType<T>> typeRef = new AtomicReference<>();
        BlockEntityType<T> type = new BlockEntityType<>(
                (pos, state) -> factory.create(typeRef.get(), pos, state), block);
        typeRef.setPlain(type);
        // Links the type with the block's item in AE2.
        AEBaseBlockEntity.registerBlockEntityItem(type, block.asItem());
        // The null is the client ticker slot, so only the server side ticks; the ticker forwards
        // each tick to the entity's serverTick().
        block.setBlockEntity(entityClass, type, null,
                (level, pos, state, be) -> be.serverTick());
        return type;
    }

    /**
     * Shaped like a block entity constructor that takes its type first, so
     * SingularityCompressorBlockEntity::new and ImprinterBlockEntity::new both fit.
     */
    @FunctionalInterface
    private interface Factory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }
}
