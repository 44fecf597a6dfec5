// Stand-in for AE2's bridge to in-world tooltip mods: loads TooltipProviders by ServiceLoader and builds tooltip lines.
package appeng.integration.modules.igtooltip;

import appeng.api.integrations.igtooltip.ClientRegistration;
import appeng.api.integrations.igtooltip.CommonRegistration;
import appeng.api.integrations.igtooltip.TooltipContext;
import appeng.api.integrations.igtooltip.TooltipProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.jetbrains.annotations.Nullable;

public final class TooltipProviders implements CommonRegistration, ClientRegistration {
  private record Data(Class<?> blockEntityClass, ServerDataProvider<Object> provider) {
  }

  private record Body(Class<?> blockEntityClass, Class<?> blockClass, BodyProvider<Object> provider) {
  }

  private static final TooltipProviders INSTANCE = new TooltipProviders();
  private final List<Data> data = new ArrayList<>();
  private final List<Body> bodies = new ArrayList<>();

  private TooltipProviders() {
    for (TooltipProvider provider : ServiceLoader.load(TooltipProvider.class)) {
      provider.registerCommon(this);
      // Client registrations are taken here on either side, whereas tooltip mods collect them only
      // on the client.
      provider.registerClient(this);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends BlockEntity> void addBlockEntityData(Identifier id, Class<T> blockEntityClass,
      ServerDataProvider<? super T> provider) {
    data.add(new Data(blockEntityClass, (ServerDataProvider<Object>) provider));
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends BlockEntity> void addBlockEntityBody(Class<T> blockEntityClass,
      Class<? extends Block> blockClass, Identifier id, BodyProvider<? super T> provider) {
    bodies.add(new Body(blockEntityClass, blockClass, (BodyProvider<Object>) provider));
  }

  /** The server writes its data into a fresh tag, then the client's bodies turn that tag into lines. */
  public static List<Component> lines(@Nullable Player player, BlockEntity blockEntity) {
    CompoundTag serverData = new CompoundTag();
    for (Data entry : INSTANCE.data) {
      if (entry.blockEntityClass().isInstance(blockEntity)) {
        entry.provider().provideServerData(player, blockEntity, serverData);
      }
    }
    List<Component> lines = new ArrayList<>();
    Block block = blockEntity.getBlockState().getBlock();
    for (Body entry : INSTANCE.bodies) {
      if (entry.blockEntityClass().isInstance(blockEntity) && entry.blockClass().isInstance(block)) {
        entry.provider().buildTooltip(blockEntity, new TooltipContext(serverData), lines::add);
      }
    }
    return lines;
  }
}
