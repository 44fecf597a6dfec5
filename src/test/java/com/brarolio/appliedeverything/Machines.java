package com.brarolio.appliedeverything;

import appeng.api.config.Actionable;
import appeng.blockentity.grid.AENetworkedPoweredBlockEntity;
import appeng.blockentity.ServerTickingBlockEntity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

/** Boots the mod once through the launcher and places its machines in a fresh level. */
final class Machines {
    /**
     * Booting as the client registers screens, renderers and the JEI category as well, and this
     * runs once, when the class is first used.
     */
    static final StandInLauncher LAUNCHER = StandInLauncher.boot(Dist.CLIENT, Set.of());
    static final BlockPos POS = new BlockPos(0, 64, 0);

    private Machines() {}

    static <T> T place(ServerLevel level, Block block, Class<T> type) {
        // Every machine goes to the same position, replacing whatever was there, so a level holds
        // one placed machine at a time.
        level.setBlockAndUpdate(POS, block.defaultBlockState());
        return type.cast(level.getBlockEntity(POS));
    }

    /** Ticks the machine, refilling its buffer before each tick as the mod's game tests do. */
    static <T extends AENetworkedPoweredBlockEntity & ServerTickingBlockEntity> void tick(T machine, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The buffer is filled to its maximum before every tick, so energy never runs short
            // and progress depends only on the draw per tick.
            machine.injectAEPower(machine.getInternalMaxPower(), Actionable.MODULATE);
            machine.serverTick();
        }
    }
}
