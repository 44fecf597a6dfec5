package com.brarolio.appliedeverything.machine;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Block of the Imprinter machine; opens the Imprinter menu. */
public class ImprinterBlock extends FrameMachineBlock<ImprinterBlockEntity> {

    public ImprinterBlock(BlockBehaviour.Properties props) {
        // All behaviour lives in FrameMachineBlock; this type only names the menu.
        super(props);
    }

    @Override
    protected MenuType<?> getMenuType() {
        return ImprinterMenu.TYPE;
    }
}
