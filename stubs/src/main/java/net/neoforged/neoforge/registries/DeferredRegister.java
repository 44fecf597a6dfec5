// Stand-in for NeoForge's DeferredRegister: entries added now, put into their registry when its RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    return new DeferredRegister<>(registryKey, namespace);
  }

  @SuppressWarnings("unchecked")
  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
    return new DeferredRegister<>(registry.key(), namespace);
  }

  public static Blocks createBlocks(String namespace) {
    return new Blocks(namespace);
  }

  public static Items createItems(String namespace) {
    return new Items(namespace);
  }

  public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace) {
    return new DataComponents(registryKey, namespace);
  }

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    return register(name, id -> supplier.get());
  }

  public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
    Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
    DeferredHolder<T, I> holder = createHolder(registryKey, id);
    // An entry added after the RegisterEvent has fired is accepted here but never reaches the
    // registry; NeoForge throws IllegalStateException instead.
    if (entries.putIfAbsent(holder, () -> factory.apply(id)) != null) {
      throw new IllegalArgumentException("Duplicate registration " + name);
    }
    return holder;
  }

  protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
    return DeferredHolder.create(registryKey, id);
  }

  public void register(IEventBus bus) {
    // A second call is not refused, so another listener is added and every entry is registered
    // again; NeoForge throws when a register is added to a second bus.
    bus.addListener(RegisterEvent.class, event -> entries.forEach(
        (holder, supplier) -> event.register(registryKey, holder.getId(), supplier)));
  }

  public Collection<DeferredHolder<T, ? extends T>> getEntries() {
    return Collections.unmodifiableSet(entries.keySet());
  }

  public static class Blocks extends DeferredRegister<Block> {
    protected Blocks(String namespace) {
      super(Registries.BLOCK, namespace);
    }

    public <B extends Block> DeferredBlock<B> registerBlock(String name,
        Function<BlockBehaviour.Properties, ? extends B> factory, UnaryOperator<BlockBehaviour.Properties> properties) {
      return (DeferredBlock<B>) this.<B>register(name, id -> factory.apply(
          properties.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)))));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceKey<? extends Registry<Block>> key, Identifier id) {
      return (DeferredHolder<Block, I>) new DeferredBlock<I>(id);
    }
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) {
      super(Registries.ITEM, namespace);
    }

    public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
        UnaryOperator<Item.Properties> properties) {
      return (DeferredItem<I>) this.<I>register(name, id -> factory.apply(
          properties.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)))));
    }

    public DeferredItem<Item> registerSimpleItem(String name, UnaryOperator<Item.Properties> properties) {
      return registerItem(name, Item::new, properties);
    }

    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
      return registerItem(name, p -> new BlockItem(block.get(), p), p -> p);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<? extends Registry<Item>> key, Identifier id) {
      return (DeferredHolder<Item, I>) new DeferredItem<I>(id);
    }
  }

  public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
    protected DataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace) {
      super(registryKey, namespace);
    }

    public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name,
        UnaryOperator<DataComponentType.Builder<D>> builder) {
      return register(name, () -> builder.apply(DataComponentType.builder()).build());
    }
  }
}
