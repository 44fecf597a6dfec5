/*
 * Keeps the imprinted item as an AEItemKey in the IMPRINTED_ITEM data component on each stack. The
 * ImprintedCell key, the display name and the tooltip all read it through getImprintedItem, so a
 * stack without the component behaves as a blank cell. imprinted returns a new stack that already
 * has the component set.
 */
package com.brarolio.appliedeverything.cell;

import appeng.api.stacks.AEItemKey;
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
 * The Infinity Cell: a storage cell imprinted with a single item type that
 * reports (and supplies) an effectively infinite amount of it. Insertion is
 * void and no power is drawn. Not cell-storable (see {@link InfinityCellInventory}).
 */
public class InfinityCellItem extends Item implements ImprintedCell {
    /**
     * This translation key takes the imprinted item's display name as its single argument.
     */
    public static final String IMPRINTED_NAME_KEY =
        "item.applied_everything.infinity_cell.imprinted";
    /**
     * Both tooltip keys are public because InfinityFluidCellItem reuses them.
     */
    public static final String TOOLTIP_SUPPLY_KEY =
        "tooltip.applied_everything.infinity_cell.supply";
    public static final String TOOLTIP_BLANK_KEY =
        "tooltip.applied_everything.infinity_cell.not_imprinted";

    public InfinityCellItem(Properties properties) {
        super(properties);
    }

    @Nullable
    public static AEItemKey getImprintedItem(ItemStack stack) {
        // Returns null when the component is absent, and every caller treats that as a blank cell.
        return stack.get(ModDataComponents.IMPRINTED_ITEM.get());
    }

    @Override
    @Nullable
    public AEKey getImprintedKey(ItemStack stack) {
        return getImprintedItem(stack);
    }

    /** A fresh cell imprinted with the given item. */
    public static ItemStack imprinted(AEItemKey key) {
        var stack = new ItemStack(ModItems.INFINITY_CELL.get());
        stack.set(ModDataComponents.IMPRINTED_ITEM.get(), key);
        return stack;
    }

    @Override
    public Component getName(ItemStack stack) {
        var key = getImprintedItem(stack);
        // For example, a cell imprinted with iron ingots is named by IMPRINTED_NAME_KEY with the
        // ingot's display name filled in, while a blank cell keeps the item's normal name.
        return key == null
            ? super.getName(stack)
            : Component.translatable(IMPRINTED_NAME_KEY, key.getDisplayName());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> lines, TooltipFlag flags) {
        // A blank cell gets a red line and an imprinted cell a gray one; the context and flags are
        // not used.
        if (getImprintedItem(stack) == null) {
            lines.accept(Component.translatable(TOOLTIP_BLANK_KEY).withStyle(ChatFormatting.RED));
        } else {
            lines.accept(Component.translatable(TOOLTIP_SUPPLY_KEY).withStyle(ChatFormatting.GRAY));
        }
    }
}
