// Stand-in for AE2's IEnergyService: draws AE from the energy sources of a grid.
package appeng.api.networking.energy;

public interface IEnergyService extends IEnergySource {
}
