/*
 * Turns stored AE power into compressed singularities, one job at a time. Each server tick checks
 * for enough singularities in the input and room in the output. It then draws power, first from
 * its own small buffer and then straight from the grid. It adds what it got to consumedEnergy, and
 * when the configured job cost is reached it swaps input singularities for one compressed
 * singularity. Speed cards set the per-tick draw, and the buffer size follows that draw. Progress
 * and cards are saved with the block, and the cards drop when it is broken.
 */
package com.brarolio.appliedeverything.machine;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.inventories.InternalInventory;
import appeng.api.networking.IGrid;
import appeng.api.upgrades.IUpgradeInventory;
import appeng.api.upgrades.IUpgradeableObject;
import appeng.api.upgrades.UpgradeInventories;
import appeng.blockentity.ServerTickingBlockEntity;
import appeng.blockentity.grid.AENetworkedPoweredBlockEntity;
import appeng.core.definitions.AEItems;
import appeng.util.inv.AppEngInternalInventory;
import appeng.util.inv.CombinedInternalInventory;
import appeng.util.inv.FilteredInternalInventory;
import appeng.util.inv.filter.IAEItemFilter;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModItems;
import com.brarolio.appliedeverything.ModServerConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Gradually collects AE power and converts it, at a configured rate, into
 * compressed singularities.
 *
 * Inventory:
 *   slot 0 — input  (Singularity, 64 max)
 *   slot 1 — output (Compressed Singularity, no insert from outside)
 *
 * Speed cards raise power draw → compression completes faster.
 */
public class SingularityCompressorBlockEntity extends AENetworkedPoweredBlockEntity
        implements ServerTickingBlockEntity, IUpgradeableObject {

    /**
     * Number of slots in the upgrade inventory; speed cards installed there raise getDrawPerTick.
     */
    public static final int MAX_ACCELERATION_CARDS = 4;

    /** Internal buffer = this many ticks worth of the current draw. */
    public static final int BUFFER_TICKS = 2;

    /**
     * Input slot limited to 64 and, through InputFilter, to singularities for any inserter, player
     * or automation.
     */
    private final AppEngInternalInventory input  = new AppEngInternalInventory(this, 1, 64, new InputFilter());
    /**
     * Output slot has no filter of its own; automation is kept out of it only by AutomationFilter
     * on the combined view.
     */
    private final AppEngInternalInventory output = new AppEngInternalInventory(this, 1, 64);
    private final InternalInventory inventory;
    private final InternalInventory automationInventory;
    private final IUpgradeInventory upgrades;

    /**
     * AE put toward the current job; reset to 0 on completion or when the input falls below the
     * job's singularity count.
     */
    private double consumedEnergy;

    public SingularityCompressorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Combined view numbers input as slot 0 and output as slot 1, which AutomationFilter's
        // slot checks depend on.
        this.inventory = new CombinedInternalInventory(input, output);
        this.automationInventory = new FilteredInternalInventory(inventory, new AutomationFilter());
        // No idle draw; power is pulled manually each tick while working.
        this.getMainNode().setIdlePowerUsage(0);
        // Upgrade changes call onUpgradesChanged so the buffer is resized at once.
        this.upgrades = UpgradeInventories.forMachine(ModBlocks.SINGULARITY_COMPRESSOR.get(),
                MAX_ACCELERATION_CARDS, this::onUpgradesChanged);
        // Must run after upgrades is assigned, since getDrawPerTick reads the installed card
        // count.
        updateBufferSize();
    }

    public InternalInventory getInput() { return input; }
    public InternalInventory getOutput() { return output; }
    public InternalInventory getInternalInventory() { return inventory; }
    @Override protected InternalInventory getExposedInventoryForSide(Direction side) { return automationInventory; }
    @Override public IUpgradeInventory getUpgrades() { return upgrades; }

    /** 0–100 progress on the current compression job, for GUI display. */
    public int getProgressPercent() {
        // Example: a job costing 10000 AE with 2500 consumed gives 2500*100/10000 = 25.
        return (int) (consumedEnergy * 100.0 / ModServerConfig.energyPerCompression());
    }

    public double getConsumedEnergy() { return consumedEnergy; }

    /** AE per tick given current speed card count. */
    public double getDrawPerTick() {
        // Example with base 10 and 20 per card: four speed cards give 10 + 20*4 = 90 AE per tick,
        // and the buffer becomes 180.
        return ModServerConfig.compressorBaseDraw()
                + ModServerConfig.compressorDrawPerCard() * upgrades.getInstalledUpgrades(AEItems.SPEED_CARD);
    }

    private void onUpgradesChanged() {
        updateBufferSize();
        saveChanges();
    }

    private void updateBufferSize() {
        setInternalMaxPower(getDrawPerTick() * BUFFER_TICKS);
    }

    @Override
    public void onChangeInventory(AppEngInternalInventory inv, int slot) {
        // Reset progress once the input no longer holds enough singularities.
        if (inv == input && input.getStackInSlot(0).getCount() < ModServerConfig.singularitiesPerCompression()
                && consumedEnergy > 0) {
            consumedEnergy = 0;
            saveChanges();
        }
    }

    private boolean canWork() {
        // The second argument true makes the insert a simulation, so this only checks that the
        // output can take one more item.
        if (input.getStackInSlot(0).getCount() < ModServerConfig.singularitiesPerCompression()) return false;
        ItemStack result = new ItemStack(ModItems.COMPRESSED_SINGULARITY.get());
        return output.insertItem(0, result, true).isEmpty();
    }

    @Override
    public void serverTick() {
        // Config draw values can change without an upgrade event, so the buffer is resized here
        // whenever it differs from BUFFER_TICKS times the current draw.
        if (getInternalMaxPower() != getDrawPerTick() * BUFFER_TICKS) updateBufferSize();
        if (!canWork()) {
            FrameMachineBlock.setWorking(this, false);
            return;
        }

        // Never asks for more than the job still needs, so the final tick draws only the remainder
        // and no energy is wasted past completion; nothing once a lowered config has it paid.
        double wanted = Math.max(0, Math.min(getDrawPerTick(), ModServerConfig.energyPerCompression() - consumedEnergy));
        // Takes from the block's internal buffer first; the grid is asked only for the shortfall.
        double got = extractAEPower(wanted, Actionable.MODULATE, PowerMultiplier.ONE);
        if (got < wanted) {
            IGrid grid = getMainNode().getGrid();
            if (grid != null) {
                got += grid.getEnergyService().extractAEPower(wanted - got, Actionable.MODULATE, PowerMultiplier.ONE);
            }
        }
        // A partial amount still counts as progress; only a tick with no power at all, while the job
        // still needs some, marks the machine idle.
        if (got <= 0 && wanted > 0) {
            FrameMachineBlock.setWorking(this, false);
            return;
        }

        FrameMachineBlock.setWorking(this, true);
        consumedEnergy += got;
        // The 1e-3 margin absorbs floating-point error from summing many double draws, so a job is
        // not left hanging a hair short of its cost.
        if (consumedEnergy >= ModServerConfig.energyPerCompression() - 1e-3) {
            consumedEnergy = 0;
            // canWork has just confirmed enough input and room for the output, so this extract and
            // insert go through in full.
            input.extractItem(0, ModServerConfig.singularitiesPerCompression(), false);
            output.insertItem(0, new ItemStack(ModItems.COMPRESSED_SINGULARITY.get()), false);
        }
        // Saved on every working tick so progress persists and the block is marked changed.
        saveChanges();
    }

    @Override
    public void saveAdditional(ValueOutput data) {
        super.saveAdditional(data);
        // Cards and job progress are stored alongside the base data so a reload resumes mid-job.
        upgrades.writeToNBT(data, "upgrades");
        data.putDouble("consumed_energy", consumedEnergy);
    }

    @Override
    public void loadTag(ValueInput data) {
        super.loadTag(data);
        upgrades.readFromNBT(data, "upgrades");
        consumedEnergy = data.getDoubleOr("consumed_energy", 0);
        // The buffer depends on the loaded card count, so it is recomputed after reading.
        updateBufferSize();
    }

    @Override
    public void addAdditionalDrops(Level level, BlockPos pos, List<ItemStack> drops) {
        super.addAdditionalDrops(level, pos, drops);
        // Installed cards drop with the block in addition to the base drops.
        for (ItemStack upgrade : upgrades) drops.add(upgrade);
    }

    @Override
    public void clearContent() {
        super.clearContent();
        upgrades.clear();
    }

    private static class InputFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            return AEItems.SINGULARITY.is(stack);
        }
    }

    private static class AutomationFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            // Automation may insert only singularities and only into the input.
            return slot == 0 && AEItems.SINGULARITY.is(stack);
        }
        @Override
        public boolean allowExtract(InternalInventory inv, int slot, int amount) {
            // Automation may extract only from the output, so input singularities cannot be pulled
            // back out.
            return slot == 1;
        }
    }
}
