/*
 * Registers the two machine blocks with the same metal properties. noOcclusion stops neighbouring
 * faces from being culled behind them, so the space around their models still renders.
 */
package com.brarolio.appliedeverything;

import com.brarolio.appliedeverything.machine.ImprinterBlock;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(AppliedEverything.MODID);

    /**
     * Destroy time 2.2 and explosion resistance 11. Because of requiresCorrectToolForDrops, the
     * block drops nothing unless it is mined with the proper tool.
     */
    public static final DeferredBlock<SingularityCompressorBlock> SINGULARITY_COMPRESSOR =
            BLOCKS.registerBlock(
                    "singularity_compressor",
                    SingularityCompressorBlock::new,
                    p -> p.mapColor(MapColor.METAL)
                            .strength(2.2f, 11f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
                            .noOcclusion());

    // Same block properties as the compressor.
    public static final DeferredBlock<ImprinterBlock> IMPRINTER =
            BLOCKS.registerBlock(
                    "imprinter",
                    ImprinterBlock::new,
                    p -> p.mapColor(MapColor.METAL)
                            .strength(2.2f, 11f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
                            .noOcclusion());

    private ModBlocks() {}
}
