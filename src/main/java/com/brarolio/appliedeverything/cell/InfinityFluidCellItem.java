/*
 * Mirrors the item cell for fluids. The imprinted fluid is kept as an AEFluidKey in the
 * IMPRINTED_FLUID data component, and the name, the tooltip and the ImprintedCell key all read it
 * through getImprintedFluid. The class has its own name key but borrows both tooltip keys from
 * InfinityCellItem, so the two cells show the same tooltip text.
 */
package com.brarolio.appliedeverything.cell;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKey;

import com.brarolio.appliedeverything.ModDataComponents;
import com.brarolio.appliedeverything.ModItems;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.Nullable;

/**
 * The Infinity Fluid Cell: a fluid storage cell imprinted with a single fluid
 * that reports (and supplies) an effectively infinite amount of it. Same
 * behaviour as {@link InfinityCellItem}.
 */
public class InfinityFluidCellItem extends Item implements ImprintedCell {
    /**
     * This key takes the imprinted fluid's display name as its single argument.
     */
    public static final String IMPRINTED_NAME_KEY =
        "item.applied_everything.infinity_fluid_cell.imprinted";

    public InfinityFluidCellItem(Properties properties) {
        super(properties);
    }

    @Nullable
    public static AEFluidKey getImprintedFluid(ItemStack stack) {
        // Returns null when the component is missing, and callers treat that as a blank cell.
        return stack.get(ModDataComponents.IMPRINTED_FLUID.get());
    }

    /** A fresh cell imprinted with the given fluid. */
    public static ItemStack imprinted(AEFluidKey key) {
        // Setting the component is what makes InfinityCellHandler accept the new stack as a cell.
        var stack = new ItemStack(ModItems.INFINITY_FLUID_CELL.get());
        stack.set(ModDataComponents.IMPRINTED_FLUID.get(), key);
        return stack;
    }

    @Override
    @Nullable
    public AEKey getImprintedKey(ItemStack stack) {
        // Returning the key as an AEKey lets InfinityCellHandler handle fluid cells the same way
        // as item cells.
        return getImprintedFluid(stack);
    }

    @Override
    public Component getName(ItemStack stack) {
        var key = getImprintedFluid(stack);
        // For example, a cell imprinted with water is named by IMPRINTED_NAME_KEY with the water's
        // display name filled in, while a blank cell keeps its normal name.
        return key == null
            ? super.getName(stack)
            : Component.translatable(IMPRINTED_NAME_KEY, key.getDisplayName());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> lines, TooltipFlag flags) {
        if (getImprintedFluid(stack) == null) {
            // A blank cell gets the red line and an imprinted cell the gray one, the same as the
            // item cell.
            lines.accept(Component.translatable(InfinityCellItem.TOOLTIP_BLANK_KEY)
                .withStyle(ChatFormatting.RED));
        } else {
            lines.accept(Component.translatable(InfinityCellItem.TOOLTIP_SUPPLY_KEY)
                .withStyle(ChatFormatting.GRAY));
        }
    }
}
