// Stand-in for AE2's IEnergySource: something AE can be drawn from.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;

public interface IEnergySource {
  /** Returns the AE taken. */
  double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier);
}
