/*
 * Keeps a cell's FE in the STORED_FE data component (0 when absent) and compares it with the
 * server-configured capacity. AE chargers feed it AE units through the power-storage methods,
 * which convert at two FE per AE and call charge. Once stored FE reaches capacity, the cell
 * reports Applied Flux's FE key as its imprint, keeps its plain name and closes its power flow.
 * Until then its name and tooltip show the charge level.
 */
package com.brarolio.appliedeverything.integration.appflux;

import appeng.api.config.AccessRestriction;
import appeng.api.config.Actionable;
import appeng.api.implementations.items.IAEItemPowerStorage;
import appeng.api.stacks.AEKey;

import com.brarolio.appliedeverything.ModDataComponents;
import com.brarolio.appliedeverything.ModServerConfig;
import com.brarolio.appliedeverything.cell.ImprintedCell;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.Nullable;

/**
 * The infinity energy cell. It is charged as an AE power storage item; once it holds the
 * configured capacity of FE, it is imprinted with Applied Flux's FE key.
 *
 * <p>It never gives power back through {@link IAEItemPowerStorage}.
 */
public class InfinityEnergyCellItem extends Item implements ImprintedCell, IAEItemPowerStorage {
    /** FE stored per AE unit accepted through {@link IAEItemPowerStorage}. */
    public static final double FE_PER_AE = 2.0;
    /** Charge rate reported to AE chargers, in AE. */
    public static final double CHARGER_RATE_AE = 10_000;

    /**
     * Translation key taking the base item name and the whole charge percentage as arguments,
     * while the tooltip key below takes stored and capacity FE, both comma-grouped.
     */
    public static final String CHARGING_NAME_KEY = "item.applied_everything.infinity_energy_cell.charging";
    public static final String TOOLTIP_CHARGE_KEY = "tooltip.applied_everything.infinity_energy_cell.charge";

    public InfinityEnergyCellItem(Properties properties) {
        super(properties);
    }

    public static int getStoredFe(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.STORED_FE.get(), 0);
    }

    /**
     * Compares with the current config value, so lowering the capacity can make a cell that was
     * still charging count as full.
     */
    public static boolean isFullyCharged(ItemStack stack) {
        return getStoredFe(stack) >= ModServerConfig.energyCellCapacity();
    }

    /** Charges the cell; returns the FE accepted (possibly simulated). */
    public static int charge(ItemStack stack, long fe, boolean simulate) {
        int stored = getStoredFe(stack);
        // Room is capacity minus stored, computed as a long. For example, capacity 1,000, stored
        // 900 and an offer of 500 gives 100 accepted and stores 1,000. If stored already exceeds
        // capacity or the offer is negative, accepted goes negative, nothing is written and 0 is
        // returned.
        int accepted = (int) Math.min(fe, (long) ModServerConfig.energyCellCapacity() - stored);
        if (accepted > 0 && !simulate) {
            stack.set(ModDataComponents.STORED_FE.get(), stored + accepted);
        }
        return Math.max(accepted, 0);
    }

    @Override
    @Nullable
    public AEKey getImprintedKey(ItemStack stack) {
        // Null until full, so a partly charged cell carries no imprint key.
        return isFullyCharged(stack) ? AppFluxKeys.fe() : null;
    }

    @Override
    public Component getName(ItemStack stack) {
        if (isFullyCharged(stack)) {
            return super.getName(stack);
        }
        // Multiplied as a long before dividing so large FE values cannot overflow, and the result
        // rounds down: 250 of 1,000 FE shows 25.
        long percent = getStoredFe(stack) * 100L / ModServerConfig.energyCellCapacity();
        return Component.translatable(CHARGING_NAME_KEY, super.getName(stack), percent);
    }

    @Override
    public void appendHoverText(
            ItemStack stack, Item.TooltipContext context,
            TooltipDisplay tooltipDisplay, Consumer<Component> lines,
            TooltipFlag flag) {
        if (isFullyCharged(stack)) {
            lines.accept(Component.translatable("tooltip.applied_everything.infinity_cell.supply")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            lines.accept(Component.translatable(TOOLTIP_CHARGE_KEY,
                    String.format("%,d", getStoredFe(stack)),
                    String.format("%,d", ModServerConfig.energyCellCapacity()))
                    .withStyle(ChatFormatting.YELLOW));
        }
    }

    // --- IAEItemPowerStorage (AE-unit <-> FE mapping) ------------------------------------------

    @Override
    public double injectAEPower(ItemStack stack, double amountAE, Actionable mode) {
        // The AE offer becomes FE, truncated toward zero, and the return value is the AE left
        // over. Offering 300 AE is 600 FE, and with 100 FE of room, 100 is accepted and 300 - 50 =
        // 250 AE is returned.
        int accepted = charge(stack, (long) (amountAE * FE_PER_AE), mode == Actionable.SIMULATE);
        return Math.max(0.0, amountAE - accepted / FE_PER_AE);
    }

    @Override
    public double extractAEPower(ItemStack stack, double amountAE, Actionable mode) {
        return 0; // never a power source (see class doc)
    }

    @Override
    public double getAEMaxPower(ItemStack stack) {
        // Reported in AE, so a capacity of 1,000 FE appears to AE as 500.
        return ModServerConfig.energyCellCapacity() / FE_PER_AE;
    }

    @Override
    public double getAECurrentPower(ItemStack stack) {
        return getStoredFe(stack) / FE_PER_AE;
    }

    @Override
    public AccessRestriction getPowerFlow(ItemStack stack) {
        // Accepts charge until full, then closed.
        return isFullyCharged(stack) ? AccessRestriction.NO_ACCESS : AccessRestriction.WRITE;
    }

    @Override
    public double getChargeRate(ItemStack stack) {
        return CHARGER_RATE_AE;
    }
}
