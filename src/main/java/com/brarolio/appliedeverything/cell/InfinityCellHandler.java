/*
 * Lets AE2 treat imprinted cells as storage cells. A stack counts as a cell only if its item
 * implements ImprintedCell and the stack carries an imprinted key, and each lookup builds a new
 * InfinityCellInventory around that stack and key.
 */
package com.brarolio.appliedeverything.cell;

import appeng.api.stacks.AEKey;
import appeng.api.storage.cells.ICellHandler;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class InfinityCellHandler implements ICellHandler {
    public static final InfinityCellHandler INSTANCE = new InfinityCellHandler();

    @Override
    public boolean isCell(ItemStack stack) {
        // A blank cell fails this check, so the network ignores it.
        return stack.getItem() instanceof ImprintedCell cell && cell.getImprintedKey(stack) != null;
    }

    @Override
    @Nullable
    public StorageCell getCellInventory(ItemStack stack, @Nullable ISaveProvider host) {
        if (!(stack.getItem() instanceof ImprintedCell cell)) {
            return null;
        }
        AEKey key = cell.getImprintedKey(stack);
        // This repeats the checks in isCell, so a blank stack gets null here as well.
        return key == null ? null : new InfinityCellInventory(stack, key);
    }
}
