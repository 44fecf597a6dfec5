// Stand-in for NeoForge's EntityRenderersEvent: RegisterRenderers keeps each block entity type's renderer provider.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterRenderers extends EntityRenderersEvent {
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers = new LinkedHashMap<>();

    public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(
        BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
      providers.put(type, provider);
    }

    /**
     * Not part of NeoForge's RegisterRenderers, which only accepts registrations; this map and
     * create below exist only in this stub.
     */
    public Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers() {
      return providers;
    }

    /** Builds the renderer registered for the type, as the game does when its renderers are (re)loaded. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T, BlockEntityRenderState> create(BlockEntityType<T> type) {
      // A type with no registered renderer gives a null provider, so the next line throws
      // NullPointerException.
      var provider = (BlockEntityRendererProvider<T, BlockEntityRenderState>) providers.get(type);
      return provider.create(new BlockEntityRendererProvider.Context(new ItemModelResolver()));
    }
  }
}
