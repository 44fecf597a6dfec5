package com.brarolio.appliedeverything.imprint;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jetbrains.annotations.Nullable;

/**
 * Draining a single fluid out of a fluid-bearing container item through NeoForge transfer
 * handlers, without mutating the source stack.
 */
public final class FluidContainers {
    private FluidContainers() {
    }

    /** A drained container: the fluid pulled out, how much, and what the container becomes. */
    public record Drained(FluidResource fluid, int amount, ItemStack emptied) {
    }

    /**
     * Drains up to {@code maxAmount} of the first extractable fluid from a single-item copy of
     * {@code container}. Returns {@code null} when the stack has no fluid capability or nothing is
     * extractable.
     */
    @Nullable
    public static Drained drain(ItemStack container, int maxAmount) {
        // The copy is trimmed to one item so the handler sees a single container and the caller's
        // stack is never touched.
        ItemStacksResourceHandler holder = new ItemStacksResourceHandler(
                NonNullList.of(ItemStack.EMPTY, container.copyWithCount(1)));
        // Index 0 of the holder is the copy; the handler writes the changed container back into
        // that slot.
        ResourceHandler<FluidResource> handler = ItemAccess.forHandlerIndex(holder, 0)
                .getCapability(Capabilities.Fluid.ITEM);
        if (handler == null) {
            return null;
        }
        for (int i = 0; i < handler.size(); i++) {
            FluidResource fluid = handler.getResource(i);
            // Clamped to maxAmount so one call never pulls more than the caller asked for, even
            // from a larger tank.
            int amount = Math.min(handler.getAmountAsInt(i), maxAmount);
            if (fluid.isEmpty() || amount <= 0) {
                continue;
            }
            int drained;
            // The extraction is only kept if the transaction commits; skipping commit on a zero
            // result rolls it back before the next slot is tried.
            try (Transaction tx = Transaction.openRoot()) {
                drained = handler.extract(fluid, amount, tx);
                if (drained <= 0) {
                    continue;
                }
                tx.commit();
            }
            // Read after the commit so the emptied container reflects the drained state; an amount
            // of zero means the container was used up.
            int left = holder.getAmountAsInt(0);
            ItemStack emptied = left > 0 ? holder.getResource(0).toStack(left) : ItemStack.EMPTY;
            return new Drained(fluid, drained, emptied);
        }
        // Reached when every slot is empty, clamps to zero, or refuses to extract.
        return null;
    }
}
