/*
 * Feeds AE2's in-world tooltip integration for two machines in two halves. On the server,
 * per-machine data callbacks write integers and registry-id strings into the server-data tag under
 * the TAG_* names. On the client, one shared body turns whichever of those tags are present into
 * grey translated lines. Writer and reader agree only through these tag names, so renaming one
 * side silently drops the line, and a tag that was never written produces no line.
 */
package com.brarolio.appliedeverything.integration.igtooltip;

import appeng.api.integrations.igtooltip.ClientRegistration;
import appeng.api.integrations.igtooltip.CommonRegistration;
import appeng.api.integrations.igtooltip.TooltipBuilder;
import appeng.api.integrations.igtooltip.TooltipContext;
import appeng.api.integrations.igtooltip.TooltipProvider;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;

import com.brarolio.appliedeverything.machine.ImprinterBlock;
import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlock;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * In-world tooltip lines for the imprinter and the singularity compressor: the server side writes
 * progress, energy-cell charge and the imprint target into the server-data tag, the client prints
 * translatable labels around them.
 */
public final class MachineTooltips implements TooltipProvider {
    /**
     * Each key receives one argument: the percent for progress and charge, and the target's
     * display name for imprinting.
     */
    public static final String PROGRESS_KEY = "tooltip.applied_everything.machine.progress";
    public static final String IMPRINTING_KEY = "tooltip.applied_everything.machine.imprinting";
    public static final String CHARGE_KEY = "tooltip.applied_everything.machine.charge";

    public static final String TAG_PROGRESS = "applied_everything_progress";
    public static final String TAG_CHARGE = "applied_everything_charge";
    /** The imprint target, stored as a registry id and resolved to a display name on the client. */
    public static final String TAG_TARGET_ITEM = "applied_everything_target_item";
    public static final String TAG_TARGET_FLUID = "applied_everything_target_fluid";

    /**
     * registerCommon and registerClient both build their ids here, so each machine's data provider
     * and its body are registered under the same id.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("applied_everything", path);
    }

    @Override
    public void registerCommon(CommonRegistration registration) {
        registration.addBlockEntityData(id("singularity_compressor"),
                SingularityCompressorBlockEntity.class,
                (player, machine, data) -> compressorData(player, machine, data));
        registration.addBlockEntityData(id("imprinter"),
                ImprinterBlockEntity.class,
                (player, machine, data) -> imprinterData(player, machine, data));
    }

    @Override
    public void registerClient(ClientRegistration registration) {
        registration.addBlockEntityBody(SingularityCompressorBlockEntity.class,
                SingularityCompressorBlock.class, id("singularity_compressor"), MachineTooltips::body);
        registration.addBlockEntityBody(ImprinterBlockEntity.class,
                ImprinterBlock.class, id("imprinter"), MachineTooltips::body);
    }

    public static void compressorData(Player player, SingularityCompressorBlockEntity machine, CompoundTag data) {
        if (machine.getConsumedEnergy() > 0) { // only once energy has been consumed
            data.putInt(TAG_PROGRESS, machine.getProgressPercent());
        }
    }

    public static void imprinterData(Player player, ImprinterBlockEntity machine, CompoundTag data) {
        // While an energy cell is charging, the progress percent is written as charge and the
        // method returns early, so no target or progress tags are written and the tooltip shows
        // only the charge line.
        if (machine.isChargingEnergyCell()) {
            data.putInt(TAG_CHARGE, machine.getProgressPercent());
            return;
        }
        // Only item and fluid targets are written, each as a registry id plus progress. Any other
        // key type or a null target leaves the tag untouched, so such an imprinter shows no lines.
        AEKey target = machine.getImprintTarget();
        if (target instanceof AEItemKey item) {
            data.putString(TAG_TARGET_ITEM, item.getId().toString());
            data.putInt(TAG_PROGRESS, machine.getProgressPercent());
        } else if (target instanceof AEFluidKey fluid) {
            data.putString(TAG_TARGET_FLUID, fluid.getId().toString());
            data.putInt(TAG_PROGRESS, machine.getProgressPercent());
        }
    }

    private static void body(Object machine, TooltipContext context, TooltipBuilder tooltip) {
        CompoundTag data = context.serverData();
        // The imprinter writes either charge or a target with progress, so the charge and target
        // lines never appear together, and the compressor only ever writes progress.
        Component target = targetName(data);
        if (target != null) {
            tooltip.addLine(Component.translatable(IMPRINTING_KEY, target).withStyle(ChatFormatting.GRAY));
        }
        // Checked first because getIntOr would otherwise print 0 for a machine that wrote nothing.
        if (data.contains(TAG_PROGRESS)) {
            tooltip.addLine(Component.translatable(PROGRESS_KEY, data.getIntOr(TAG_PROGRESS, 0))
                    .withStyle(ChatFormatting.GRAY));
        }
        if (data.contains(TAG_CHARGE)) {
            tooltip.addLine(Component.translatable(CHARGE_KEY, data.getIntOr(TAG_CHARGE, 0))
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    /** The imprint target's display name, or null when the id doesn't resolve on this client. */
    @Nullable
    private static Component targetName(CompoundTag data) {
        // The item id is tried first and its result is returned whatever it resolves to, so
        // whenever an item id is present the fluid id is never read.
        String itemId = data.getStringOr(TAG_TARGET_ITEM, "");
        if (!itemId.isEmpty()) {
            // An id absent from this client's registry yields null rather than an exception, and
            // body then omits the imprinting line.
            return BuiltInRegistries.ITEM.getOptional(Identifier.parse(itemId))
                    .map(item -> AEItemKey.of(item).getDisplayName())
                    .orElse(null);
        }
        String fluidId = data.getStringOr(TAG_TARGET_FLUID, "");
        if (!fluidId.isEmpty()) {
            return BuiltInRegistries.FLUID.getOptional(Identifier.parse(fluidId))
                    .map(fluid -> AEFluidKey.of(fluid).getDisplayName())
                    .orElse(null);
        }
        // Neither target tag was written, as for the compressor or a charging imprinter.
        return null;
    }
}
