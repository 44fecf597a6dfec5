// Stand-in for AE2's IGrid: connected node hosts and their services.
package appeng.api.networking;

import appeng.api.networking.energy.IEnergyService;

public interface IGrid {
  IEnergyService getEnergyService();
}
