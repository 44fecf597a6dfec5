// Stand-in for AE2's IAEItemPowerStorage: an item that stores AE power, as chargers and the network see it.
package appeng.api.implementations.items;

import appeng.api.config.AccessRestriction;
import appeng.api.config.Actionable;
import net.minecraft.world.item.ItemStack;

public interface IAEItemPowerStorage {
  /** Returns the AE not taken in. */
  double injectAEPower(ItemStack stack, double amount, Actionable mode);

  /** Returns the AE given out. */
  double extractAEPower(ItemStack stack, double amount, Actionable mode);

  double getAEMaxPower(ItemStack stack);

  double getAECurrentPower(ItemStack stack);

  AccessRestriction getPowerFlow(ItemStack stack);

  double getChargeRate(ItemStack stack);
}
