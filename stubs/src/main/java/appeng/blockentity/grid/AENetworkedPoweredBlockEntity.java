// Stand-in for AE2's AENetworkedPoweredBlockEntity: an internal inventory, an AE buffer fed by FE, and a grid node.
package appeng.blockentity.grid;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.inventories.InternalInventory;
import appeng.api.networking.IGrid;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.me.Grid;
import appeng.util.inv.InternalInventoryHost;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;
import org.jetbrains.annotations.Nullable;

public abstract class AENetworkedPoweredBlockEntity extends AEBaseBlockEntity
    implements IInWorldGridNodeHost, InternalInventoryHost {
  private double internalMaxPower;
  private double internalCurrentPower;
  private final EnergyHandler energyStorage = new FeStorage();
  private final IManagedGridNode mainNode = new IManagedGridNode() {
    @Override
    public void setIdlePowerUsage(double usagePerTick) {
      // Idle draw is not simulated; the mod's machines set it to 0.
    }

    @Nullable
    @Override
    public IGrid getGrid() {
      // This stub hands out a fresh Grid for the level and position whenever the level is set,
      // without any check that the node has been created or connected; AE2's managed node returns
      // the grid its node has actually joined, and null before then.
      return level == null ? null : new Grid(level, worldPosition);
    }
  };

  public AENetworkedPoweredBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
  }

  public abstract InternalInventory getInternalInventory();

  protected abstract InternalInventory getExposedInventoryForSide(Direction side);

  public IManagedGridNode getMainNode() {
    return mainNode;
  }

  @Override
  public void saveChangesState() {
    saveChanges();
  }

  @Override
  public boolean isClientSide() {
    return level != null && level.isClientSide();
  }

  public void setInternalMaxPower(double max) {
    internalMaxPower = max;
    internalCurrentPower = Math.min(internalCurrentPower, max);
  }

  public double getInternalMaxPower() {
    return internalMaxPower;
  }

  public double getInternalCurrentPower() {
    return internalCurrentPower;
  }

  /** Returns the AE that did not fit. */
  public double injectAEPower(double amount, Actionable mode) {
    double taken = Math.min(amount, internalMaxPower - internalCurrentPower);
    if (!mode.isSimulate()) {
      internalCurrentPower += taken;
    }
    return amount - taken;
  }

  /** Returns the AE taken from the buffer. */
  public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
    double taken = Math.min(multiplier.multiply(amount), internalCurrentPower);
    if (!mode.isSimulate()) {
      internalCurrentPower -= taken;
    }
    return multiplier.divide(taken);
  }

  public EnergyHandler getEnergyStorage(@Nullable Direction side) {
    return energyStorage;
  }

  public ResourceHandler<ItemResource> getExposedItemHandler(@Nullable Direction side) {
    return new ItemHandler(getExposedInventoryForSide(side));
  }

  @Override
  public void saveAdditional(ValueOutput data) {
    super.saveAdditional(data);
    getInternalInventory().writeToNBT(data, "inv");
    data.putDouble("internalCurrentPower", internalCurrentPower);
  }

  @Override
  public void loadTag(ValueInput data) {
    super.loadTag(data);
    getInternalInventory().readFromNBT(data, "inv");
    // Not clamped: the buffer size may depend on data loaded after this (e.g. upgrade cards).
    internalCurrentPower = data.getDoubleOr("internalCurrentPower", 0);
  }

  @Override
  public void addAdditionalDrops(Level level, BlockPos pos, List<ItemStack> drops) {
    super.addAdditionalDrops(level, pos, drops);
    for (ItemStack stack : getInternalInventory()) {
      drops.add(stack);
    }
  }

  @Override
  public void clearContent() {
    super.clearContent();
    getInternalInventory().clear();
  }

  /** FE view of the AE buffer, 2 FE per AE; it accepts energy but gives none out. */
  private final class FeStorage extends SnapshotJournal<Double> implements EnergyHandler {
    @Override
    public int insert(int amount, TransactionContext transaction) {
      int accepted = (int) Math.min(amount, (internalMaxPower - internalCurrentPower) * 2);
      if (accepted > 0) {
        updateSnapshots(transaction);
        internalCurrentPower += accepted / 2.0;
      }
      return accepted;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
      return 0;
    }

    @Override
    protected Double createSnapshot() {
      return internalCurrentPower;
    }

    @Override
    protected void revertToSnapshot(Double snapshot) {
      internalCurrentPower = snapshot;
    }
  }

  /** Item access to an inventory, going through its insertItem and extractItem so its filters apply. */
  private static final class ItemHandler extends SnapshotJournal<List<ItemStack>>
      implements ResourceHandler<ItemResource> {
    private final InternalInventory inv;

    ItemHandler(InternalInventory inv) {
      this.inv = inv;
    }

    @Override
    public int size() {
      return inv.size();
    }

    @Override
    public ItemResource getResource(int index) {
      return ItemResource.of(inv.getStackInSlot(index));
    }

    @Override
    public long getAmountAsLong(int index) {
      return inv.getStackInSlot(index).getCount();
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
      if (resource.isEmpty() || amount <= 0) {
        return 0;
      }
      int moved = amount - inv.insertItem(index, resource.toStack(amount), true).getCount();
      if (moved > 0) {
        updateSnapshots(transaction);
        inv.insertItem(index, resource.toStack(moved), false);
      }
      return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
      if (resource.isEmpty() || !resource.matches(inv.getStackInSlot(index))) {
        return 0;
      }
      int moved = inv.extractItem(index, amount, true).getCount();
      if (moved > 0) {
        updateSnapshots(transaction);
        inv.extractItem(index, moved, false);
      }
      return moved;
    }

    @Override
    protected List<ItemStack> createSnapshot() {
      return IntStream.range(0, inv.size()).mapToObj(i -> inv.getStackInSlot(i).copy()).toList();
    }

    @Override
    protected void revertToSnapshot(List<ItemStack> snapshot) {
      for (int i = 0; i < snapshot.size(); i++) {
        inv.setItemDirect(i, snapshot.get(i));
      }
    }
  }
}
