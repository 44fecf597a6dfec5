// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) {
    this.properties = properties;
  }

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                         BlockHitResult hitResult) {
    return InteractionResult.PASS;
  }

  /** What the game keeps of these besides the id (hardness, sound, map colour) is not used here. */
  public static class Properties {
    ResourceKey<Block> id;

    public static Properties of() {
      return new Properties();
    }

    public Properties setId(ResourceKey<Block> id) {
      this.id = id;
      return this;
    }

    public ResourceKey<Block> id() {
      return id;
    }

    public Properties mapColor(MapColor color) {
      return this;
    }

    public Properties strength(float destroyTime, float explosionResistance) {
      return this;
    }

    /**
     * Ignored here; in Minecraft the block then drops nothing unless mined with a suitable tool.
     */
    public Properties requiresCorrectToolForDrops() {
      return this;
    }

    public Properties sound(SoundType soundType) {
      return this;
    }

    public Properties noOcclusion() {
      return this;
    }
  }
}
