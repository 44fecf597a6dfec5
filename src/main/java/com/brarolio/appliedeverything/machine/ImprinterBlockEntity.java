package com.brarolio.appliedeverything.machine;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.inventories.InternalInventory;
import appeng.api.networking.IGrid;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.blockentity.ServerTickingBlockEntity;
import appeng.blockentity.grid.AENetworkedPoweredBlockEntity;
import appeng.util.inv.AppEngInternalInventory;
import appeng.util.inv.CombinedInternalInventory;
import appeng.util.inv.FilteredInternalInventory;
import appeng.util.inv.filter.IAEItemFilter;

import com.brarolio.appliedeverything.ModItems;
import com.brarolio.appliedeverything.ModServerConfig;
import com.brarolio.appliedeverything.cell.InfinityCellItem;
import com.brarolio.appliedeverything.cell.InfinityFluidCellItem;
import com.brarolio.appliedeverything.imprint.FluidContainers;
import com.brarolio.appliedeverything.imprint.ImprintRules;
import com.brarolio.appliedeverything.integration.appflux.InfinityEnergyCellItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Imprints a blank infinity cell with the item in the item slot or the fluid in the tank,
 * spending ModServerConfig.energyPerImprint() AE per imprint.
 *
 * With an energy cell seated, the machine charges that cell at energyCellChargeRate()
 * AE per tick instead of imprinting.
 */
public class ImprinterBlockEntity extends AENetworkedPoweredBlockEntity implements ServerTickingBlockEntity {

    /** Internal buffer size, in ticks of draw. */
    private static final int BUFFER_TICKS = 2;

    /**
     * Slot index order matters: the combined inventory numbers these 0 cell, 1 item, 2 container,
     * 3 output, which AutomationFilter relies on.
     */
    private final AppEngInternalInventory cellSlot = new AppEngInternalInventory(this, 1, 1, new CellFilter());
    private final AppEngInternalInventory itemSlot = new AppEngInternalInventory(this, 1, 64, new ItemFilter());
    private final AppEngInternalInventory containerSlot = new AppEngInternalInventory(this, 1, 1, new ContainerFilter());
    private final AppEngInternalInventory outputSlot = new AppEngInternalInventory(this, 1, 1);
    private final InternalInventory inventory =
            new CombinedInternalInventory(cellSlot, itemSlot, containerSlot, outputSlot);
    // every side exposes the same filtered view
    private final InternalInventory automationInventory =
            new FilteredInternalInventory(inventory, new AutomationFilter());
    /**
     * Tank changes mark the entity dirty, and fluid is refused while a blank item cell is seated.
     */
    private final ImprintTank tank = new ImprintTank(this::saveChanges, this::acceptsFluid);

    /**
     * AE spent on the current imprint; reset to 0 when inputs disappear or an imprint completes.
     */
    private double consumedEnergy;

    public ImprinterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
        // No idle draw; power is pulled only while working.
        getMainNode().setIdlePowerUsage(0);
        // The buffer holds two ticks of draw, e.g. 1000 AE over 100 ticks gives 10 AE per tick and
        // a 20 AE buffer.
        setInternalMaxPower(drawPerTick() * BUFFER_TICKS);
    }

    public InternalInventory getCellSlot() { return cellSlot; }
    public InternalInventory getItemSlot() { return itemSlot; }
    public InternalInventory getContainerSlot() { return containerSlot; }
    public InternalInventory getOutputSlot() { return outputSlot; }
    public ImprintTank getTank() { return tank; }

    /** AE drawn per tick, read from the server config. */
    public static double drawPerTick() {
        return ModServerConfig.energyPerImprint() / ModServerConfig.ticksPerImprint();
    }

    public double getConsumedEnergy() {
        return consumedEnergy;
    }

    /** GUI energy bar: the energy cell's stored share, else the imprint's consumed share. */
    public int getProgressPercent() {
        var cell = cellSlot.getStackInSlot(0);
        if (isEnergyCell(cell)) {
            // FE stored over capacity, e.g. 250 of 1000 gives 25.
            return (int) (InfinityEnergyCellItem.getStoredFe(cell) * 100L / ModServerConfig.energyCellCapacity());
        }
        // E.g. 400 of 1000 AE consumed gives 40.
        return (int) (consumedEnergy * 100 / ModServerConfig.energyPerImprint());
    }

    /** True while an energy cell is seated: the machine is charging it, not imprinting. */
    public boolean isChargingEnergyCell() {
        return isEnergyCell(cellSlot.getStackInSlot(0));
    }

    /** What is printing right now, or null while idle. */
    @Nullable
    public AEKey getImprintTarget() {
        // A non-zero consumedEnergy marks an imprint in progress.
        if (consumedEnergy <= 0) {
            return null;
        }
        var cell = cellSlot.getStackInSlot(0);
        if (cell.is(ModItems.BLANK_INFINITY_CELL.get())) {
            return AEItemKey.of(itemSlot.getStackInSlot(0));
        }
        if (cell.is(ModItems.BLANK_INFINITY_FLUID_CELL.get())) {
            return tank.getFluid();
        }
        return null;
    }

    @Override
    public InternalInventory getInternalInventory() {
        return inventory;
    }

    @Override
    protected InternalInventory getExposedInventoryForSide(Direction side) {
        return automationInventory;
    }

    private boolean acceptsItem() {
        // items are refused while a blank fluid cell is seated
        return !cellSlot.getStackInSlot(0).is(ModItems.BLANK_INFINITY_FLUID_CELL.get());
    }

    private boolean acceptsFluid() {
        return !cellSlot.getStackInSlot(0).is(ModItems.BLANK_INFINITY_CELL.get());
    }

    /**
     * The cell that would be produced from the current inputs, or null when the recipe
     * cannot run.
     */
    @Nullable
    private ItemStack pendingResult() {
        // An occupied output blocks every recipe, so a finished cell is never overwritten.
        if (!outputSlot.getStackInSlot(0).isEmpty()) {
            return null;
        }
        var cell = cellSlot.getStackInSlot(0);
        if (cell.is(ModItems.BLANK_INFINITY_CELL.get())) {
            var item = itemSlot.getStackInSlot(0);
            return !item.isEmpty() && ImprintRules.canImprint(item)
                    ? InfinityCellItem.imprinted(AEItemKey.of(item))
                    : null;
        }
        if (cell.is(ModItems.BLANK_INFINITY_FLUID_CELL.get())) {
            var fluid = tank.getFluid();
            // A fluid imprint needs a completely full tank, not just any fluid.
            return fluid != null && tank.isFull()
                    ? InfinityFluidCellItem.imprinted(fluid)
                    : null;
        }
        return null;
    }

    @Override
    public void serverTick() {
        // The buffer is resized every tick so config changes apply without reloading the block.
        if (getInternalMaxPower() != drawPerTick() * BUFFER_TICKS) {
            setInternalMaxPower(drawPerTick() * BUFFER_TICKS);
        }
        // The container is drained before the charge branch, so filling continues while an energy
        // cell charges.
        emptyContainerIntoTank();
        // a seated energy cell is charged instead of imprinting
        if (isEnergyCell(cellSlot.getStackInSlot(0))) {
            chargeEnergyCell();
            return;
        }
        var result = pendingResult();
        if (result == null) {
            // Losing an input discards progress already paid for.
            consumedEnergy = 0;
            FrameMachineBlock.setWorking(this, false);
            return;
        }
        // draw from the internal buffer first, then from the grid; nothing once a lowered config has
        // the imprint paid
        var wanted = Math.max(0, Math.min(drawPerTick(), ModServerConfig.energyPerImprint() - consumedEnergy));
        var got = extractAEPower(wanted, Actionable.MODULATE, PowerMultiplier.ONE);
        if (got < wanted) {
            IGrid grid = getMainNode().getGrid();
            if (grid != null) {
                got += grid.getEnergyService().extractAEPower(wanted - got, Actionable.MODULATE, PowerMultiplier.ONE);
            }
        }
        FrameMachineBlock.setWorking(this, got > 0);
        if (got <= 0 && wanted > 0) {
            return;
        }
        consumedEnergy += got;
        // The 0.001 tolerance absorbs floating-point drift from summing per-tick draws.
        if (consumedEnergy >= ModServerConfig.energyPerImprint() - 0.001) {
            // Progress is reset before the inputs are consumed and the result placed, all in the
            // same tick.
            consumedEnergy = 0;
            // a fluid cell consumes the tank contents; an item cell consumes one item
            if (result.is(ModItems.INFINITY_FLUID_CELL.get())) {
                tank.setStack(0, null);
            } else {
                itemSlot.extractItem(0, 1, false);
            }
            cellSlot.setItemDirect(0, ItemStack.EMPTY);
            outputSlot.setItemDirect(0, result);
        }
        saveChanges();
    }

    /** Charges the seated energy cell at the configured AE rate; finished cells move to the output. */
    private void chargeEnergyCell() {
        var cell = cellSlot.getStackInSlot(0);
        if (InfinityEnergyCellItem.isFullyCharged(cell)) {
            FrameMachineBlock.setWorking(this, false);
            // a full cell moves to the output once the output is free
            if (outputSlot.getStackInSlot(0).isEmpty()) {
                outputSlot.setItemDirect(0, cell);
                cellSlot.setItemDirect(0, ItemStack.EMPTY);
                saveChanges();
            }
            return;
        }
        // Headroom is in FE, while AE is what gets extracted.
        var headroomFe = ModServerConfig.energyCellCapacity() - InfinityEnergyCellItem.getStoredFe(cell);
        // Capped to the headroom so the charge never over-draws
        var wanted = Math.min(ModServerConfig.energyCellChargeRate(), headroomFe / InfinityEnergyCellItem.FE_PER_AE);
        var got = extractAEPower(wanted, Actionable.MODULATE, PowerMultiplier.ONE);
        if (got < wanted) {
            IGrid grid = getMainNode().getGrid();
            if (grid != null) {
                got += grid.getEnergyService().extractAEPower(wanted - got, Actionable.MODULATE, PowerMultiplier.ONE);
            }
        }
        FrameMachineBlock.setWorking(this, got > 0);
        if (got > 0) {
            // Works on a copy and writes it back, so the slot sees a changed stack.
            var charged = cell.copy();
            // Rounding up can credit one FE more than the AE drawn pays for.
            InfinityEnergyCellItem.charge(charged, (long) Math.ceil(got * InfinityEnergyCellItem.FE_PER_AE), false);
            cellSlot.setItemDirect(0, charged);
            saveChanges();
        }
    }

    /** Drains the held fluid container into the tank's remaining room. */
    private void emptyContainerIntoTank() {
        var holding = containerSlot.getStackInSlot(0);
        if (holding.isEmpty() || tank.isFull()) {
            return;
        }
        // Room in mB, e.g. 250 mB held leaves 750.
        int room = ImprintTank.CAPACITY - (int) tank.getAmount(0);
        var drained = FluidContainers.drain(holding, room);
        if (drained == null) {
            return;
        }
        var fluid = AEFluidKey.of(drained.fluid());
        // only a fully-accepted portion is extracted: the tank filter is the whitelist,
        // so a rejected or partial insert leaves the container untouched
        if (fluid != null
                && tank.insert(0, fluid, drained.amount(), Actionable.SIMULATE) >= drained.amount()) {
            // Inserted for real only after the simulation confirmed the full amount fits.
            tank.insert(0, fluid, drained.amount(), Actionable.MODULATE);
            // The container is swapped for its emptied form only after the fluid is in the tank.
            containerSlot.setItemDirect(0, drained.emptied());
        }
    }

    @Override
    public void saveAdditional(ValueOutput data) {
        super.saveAdditional(data);
        tank.writeToChildTag(data, "tank");
        data.putDouble("consumed_energy", consumedEnergy);
    }

    @Override
    public void loadTag(ValueInput data) {
        super.loadTag(data);
        tank.readFromChildTag(data, "tank");
        // Older saves without the key start with no progress.
        consumedEnergy = data.getDoubleOr("consumed_energy", 0);
    }

    /** Guarded: INFINITY_ENERGY_CELL may be null. */
    private static boolean isEnergyCell(ItemStack stack) {
        // The energy cell registration can be absent, so its holder is checked first.
        return ModItems.INFINITY_ENERGY_CELL != null && stack.is(ModItems.INFINITY_ENERGY_CELL.get());
    }

    private static boolean isBlankCell(ItemStack stack) {
        return stack.is(ModItems.BLANK_INFINITY_CELL.get())
                || stack.is(ModItems.BLANK_INFINITY_FLUID_CELL.get())
                // an energy cell that still needs charging
                || (isEnergyCell(stack) && !InfinityEnergyCellItem.isFullyCharged(stack));
    }

    private static class CellFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            return isBlankCell(stack);
        }
    }

    private class ItemFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            return acceptsItem() && ImprintRules.canImprint(stack);
        }
    }

    private class ContainerFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            return acceptsFluid();
        }
    }

    private static class AutomationFilter implements IAEItemFilter {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            // Automation can put blank cells only into slot 0 and other items only into slot 1;
            // the container and output slots get nothing.
            return slot == 0 ? isBlankCell(stack)
                    : slot == 1 && !isBlankCell(stack);
        }

        @Override
        public boolean allowExtract(InternalInventory inv, int slot, int amount) {
            // only produced cells and containers that can no longer be drained leave
            return slot == 3 || (slot == 2
                    && FluidContainers.drain(inv.getStackInSlot(slot), 1) == null);
        }
    }
}
