/*
 * Block for the singularity compressor machine; its shared frame-machine base behaviour gets this
 * machine's menu type so the right screen opens.
 */
package com.brarolio.appliedeverything.machine;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SingularityCompressorBlock extends FrameMachineBlock<SingularityCompressorBlockEntity> {

    public SingularityCompressorBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected MenuType<?> getMenuType() {
        return SingularityCompressorMenu.TYPE;
    }
}
