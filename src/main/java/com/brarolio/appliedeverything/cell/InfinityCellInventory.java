package com.brarolio.appliedeverything.cell;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.cells.CellState;
import appeng.api.storage.cells.StorageCell;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A StorageCell with one type, no idle power drain, and effectively
 * unlimited stock: extraction always succeeds with exactly the requested amount.
 */
public class InfinityCellInventory implements StorageCell {
    /** What the cell reports as "stored". */
    public static final long REPORTED_AMOUNT = Integer.MAX_VALUE;

    private final ItemStack stack;
    private final AEKey key;

    public InfinityCellInventory(ItemStack stack, AEKey key) {
        this.stack = stack;
        this.key = key;
    }

    /**
     * Returning the full amount tells the caller all of it was taken, in both simulate and
     * modulate modes.
     */
    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        // The imprinted resource is accepted and voided; anything else is refused.
        return this.key.equals(what) ? amount : 0;
    }

    @Override
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        // Any requested amount of the imprinted key is reported as extracted, however large, and
        // stock never drops.
        return this.key.equals(what) ? amount : 0;
    }

    @Override
    public void getAvailableStacks(KeyCounter out) {
        // A fixed figure for display; extract does not check against it.
        out.add(this.key, REPORTED_AMOUNT);
    }

    @Override
    public boolean isPreferredStorageFor(AEKey what, IActionSource source) {
        return this.key.equals(what);
    }

    /**
     * TYPES_FULL is reported whatever has been inserted or extracted.
     */
    @Override
    public CellState getStatus() {
        // Its single type slot is always taken.
        return CellState.TYPES_FULL;
    }

    @Override
    public double getIdleDrain() {
        // Zero, so a drive running this cell draws no idle power.
        return 0.0D;
    }

    @Override
    public boolean canFitInsideCell() {
        // This cell cannot be stored inside another cell.
        return false;
    }

    @Override
    public Component getDescription() {
        return this.stack.getHoverName();
    }

    /**
     * Nothing is written back because the cell keeps no changing contents.
     */
    @Override
    public void persist() {
    }
}
