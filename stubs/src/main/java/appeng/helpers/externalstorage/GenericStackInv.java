// Stand-in for AE2's GenericStackInv: slots of AEKey amounts with per-type capacities, a filter and a change listener.
package appeng.helpers.externalstorage;

import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.config.Actionable;
import appeng.api.inventories.InternalInventory;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import appeng.api.stacks.GenericStack;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.jetbrains.annotations.Nullable;

public class GenericStackInv implements GenericInternalInventory {
  private final Set<AEKeyType> supportedTypes;
  @Nullable
  private final Runnable listener;
  private final GenericStack[] stacks;
  private final Map<AEKeyType, Long> capacities = new HashMap<>();
  @Nullable
  private Filter filter;

  /**
   * The mode argument is ignored here; in AE2 the mode decides whether the slots hold real amounts
   * or only act as configuration.
   */
  public GenericStackInv(Set<AEKeyType> supportedTypes, @Nullable Runnable listener, Mode mode, int size) {
    this.supportedTypes = supportedTypes;
    this.listener = listener;
    this.stacks = new GenericStack[size];
  }

  /** A type without a set capacity has no limit. */
  public void setCapacity(AEKeyType type, long capacity) {
    capacities.put(type, capacity);
  }

  public void setFilter(@Nullable Filter filter) {
    this.filter = filter;
  }

  @Override
  public int size() {
    return stacks.length;
  }

  @Nullable
  @Override
  public AEKey getKey(int slot) {
    return stacks[slot] == null ? null : stacks[slot].what();
  }

  @Override
  public long getAmount(int slot) {
    return stacks[slot] == null ? 0 : stacks[slot].amount();
  }

  public boolean isEmpty() {
    return Arrays.stream(stacks).allMatch(Objects::isNull);
  }

  private boolean isAllowed(int slot, AEKey what) {
    return supportedTypes.contains(what.getType()) && (filter == null || filter.isAllowed(slot, what));
  }

  private long getCapacity(AEKeyType type) {
    return capacities.getOrDefault(type, Long.MAX_VALUE);
  }

  @Override
  public long insert(int slot, AEKey what, long amount, Actionable mode) {
    AEKey current = getKey(slot);
    if (current != null && !current.equals(what) || !isAllowed(slot, what)) {
      return 0;
    }
    long inserted = Math.min(amount, getCapacity(what.getType()) - getAmount(slot));
    if (inserted <= 0) {
      return 0;
    }
    if (!mode.isSimulate()) {
      setStack(slot, new GenericStack(what, getAmount(slot) + inserted));
    }
    return inserted;
  }

  public void setStack(int slot, @Nullable GenericStack stack) {
    stacks[slot] = stack;
    if (listener != null) {
      listener.run();
    }
  }

  /** Slots as item stacks for menus: an item key shows as its stack, other keys as empty. */
  public InternalInventory createMenuWrapper() {
    return new InternalInventory() {
      @Override
      public int size() {
        return stacks.length;
      }

      @Override
      public ItemStack getStackInSlot(int slot) {
        return getKey(slot) instanceof AEItemKey item ? item.toStack((int) getAmount(slot)) : ItemStack.EMPTY;
      }

      @Override
      public void setItemDirect(int slot, ItemStack stack) {
        AEItemKey key = AEItemKey.of(stack);
        setStack(slot, key == null ? null : new GenericStack(key, stack.getCount()));
      }

      @Override
      public boolean isItemValid(int slot, ItemStack stack) {
        return isAllowed(slot, AEItemKey.of(stack));
      }

      @Override
      public int getSlotLimit(int slot) {
        return (int) Math.min(Integer.MAX_VALUE, getCapacity(AEKeyType.items()));
      }
    };
  }

  /** Saves each filled slot as its key and amount, under its index in a child named name. */
  public void writeToChildTag(ValueOutput data, String name) {
    ValueOutput child = data.child(name);
    for (int i = 0; i < stacks.length; i++) {
      if (stacks[i] != null) {
        ValueOutput slot = child.child(Integer.toString(i));
        slot.store("key", AEKey.CODEC, stacks[i].what());
        slot.putLong("amount", stacks[i].amount());
      }
    }
  }

  public void readFromChildTag(ValueInput data, String name) {
    Arrays.fill(stacks, null);
    data.child(name).ifPresent(child -> {
      for (int i = 0; i < stacks.length; i++) {
        int index = i;
        child.child(Integer.toString(i)).ifPresent(slot -> stacks[index] = new GenericStack(
            slot.read("key", AEKey.CODEC).orElseThrow(), slot.getLongOr("amount", 0)));
      }
    });
  }

  /**
   * AE2 also has configuration modes; this stub keeps only STORAGE.
   */
  public enum Mode {
    STORAGE
  }

  @FunctionalInterface
  public interface Filter {
    boolean isAllowed(int slot, AEKey what);
  }
}
