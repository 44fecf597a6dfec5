// Stand-in for AE2's CreativeEnergyCellBlockEntity: a grid node host that gives endless energy.
package appeng.blockentity.networking;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.energy.IEnergySource;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.core.definitions.AEBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeEnergyCellBlockEntity extends AEBaseBlockEntity implements IInWorldGridNodeHost, IEnergySource {
  public CreativeEnergyCellBlockEntity(BlockPos pos, BlockState state) {
    super(AEBlocks.CREATIVE_ENERGY_CELL_ENTITY, pos, state);
  }

  @Override
  public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
    return amount;
  }
}
