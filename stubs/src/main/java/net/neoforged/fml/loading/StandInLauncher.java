// Stand-in for NeoForge's loader: finds the mod, builds the mod bus, constructs the mod and posts what NeoForge posts at start.
package net.neoforged.fml.loading;

import appeng.api.client.StorageCellModels;
import appeng.api.ids.AEComponents;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;
import appeng.init.InitCapabilityProviders;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.StandInJeiRuntime;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.CapabilityHooks;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InitializeClientRegistriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
  /** Where the launcher keeps its world, as a NeoForge run folder does. */
  public static final Path RUN_FOLDER = Path.of("run");
  private static StandInLauncher booted;

  static {
    // The bus logs through log4j's API; its simple logger stands in for the game's log4j setup.
    System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
  }

  public final Dist dist;
  public final IEventBus modBus = BusBuilder.builder().build();
  /** One line per registration the client events received. */
  public final List<String> clientLines = new ArrayList<>();
  public Map<Identifier, GameTestInstance> gameTests;
  public EntityRenderersEvent.RegisterRenderers renderers;
  private final List<Class<?>> jeiPlugins = new ArrayList<>();

  private StandInLauncher(Dist dist) {
    this.dist = dist;
  }

  /** Boots once per JVM; the optional mods named in absent are not loaded. */
  public static synchronized StandInLauncher boot(Dist dist, Set<String> absent) {
    if (booted == null) {
      booted = new StandInLauncher(dist);
      try {
        booted.start(absent);
      } catch (Exception e) {
        throw new IllegalStateException("The mod failed to start", e);
      }
    }
    return booted;
  }

  public static void main(String[] args) {
    Set<String> absent = new HashSet<>();
    Arrays.stream(args).filter(a -> a.startsWith("--no-")).forEach(a -> absent.add(a.substring(5)));
    switch (args.length == 0 ? "" : args[0]) {
      case "gametest" -> {
        var tests = boot(Dist.DEDICATED_SERVER, absent).gameTests;
        int failed = 0;
        for (var test : tests.entrySet()) {
          var result = GameTestRunner.run(test.getKey(), test.getValue());
          System.out.println(result);
          failed += result.passed() ? 0 : 1;
        }
        System.out.println((tests.size() - failed) + " passed, " + failed + " failed");
        if (failed > 0) {
          System.exit(1);
        }
      }
      case "client" -> boot(Dist.CLIENT, absent).clientLines.forEach(System.out::println);
      case "data" -> boot(Dist.CLIENT, absent).modBus.post(new GatherDataEvent.Client(Path.of(args[1])))
          .runProviders().forEach(System.out::println);
      default -> throw new IllegalArgumentException("Modes: gametest, client, data <folder>; flags: --no-<optional mod>");
    }
  }

  private void start(Set<String> absent) throws Exception {
    // 1. the mod, by its mods.toml, and the classes of that classpath entry
    var toml = getClass().getClassLoader().getResource("META-INF/neoforge.mods.toml");
    List<Config> mods = TomlFormat.instance().createParser().parse(toml).get("mods");
    String modId = mods.get(0).get("modId");
    Path root = Path.of(toml.toURI()).getParent().getParent();
    List<Class<?>> classes = new ArrayList<>();
    try (var files = Files.walk(root)) {
      for (String name : files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).toList()) {
        String className = name.substring(0, name.length() - 6).replace(File.separatorChar, '.');
        classes.add(Class.forName(className, false, getClass().getClassLoader()));
      }
    }

    // 2. the loaded mods, and what the game and AE2 register before any mod
    var loaded = new LinkedHashSet<>(List.of("minecraft", "neoforge", "ae2", modId, "appflux", "jei"));
    loaded.removeAll(absent);
    // The loaded mods are this fixed list less the --no- flags, not the mods NeoForge would find
    // on the classpath.
    ModList.init(loaded);
    List.of(DataComponents.DAMAGE, Blocks.AIR, Fluids.EMPTY, Items.AIR, Enchantments.SHARPNESS,
        AEComponents.STORED_ENERGY, AEItems.SINGULARITY, AEBlocks.CREATIVE_ENERGY_CELL);

    // 3. the mod bus with the subscriber classes, then the mod's entry classes for this dist
    for (Class<?> type : classes) {
      var subscriber = type.getAnnotation(EventBusSubscriber.class);
      // Each matching subscriber class goes on the mod bus alone, whereas NeoForge sends the game
      // events of such classes to its game bus.
      if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
        modBus.register(type);
      }
      if (type.isAnnotationPresent(JeiPlugin.class) && loaded.contains("jei")) {
        jeiPlugins.add(type);
      }
    }
    var container = new ModContainer(modId);
    for (Class<?> type : classes) {
      var mod = type.getAnnotation(Mod.class);
      if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist)) {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
            .map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : dist).toArray());
      }
    }

    // 4. registration, setup and capabilities, with the hosts' own capability registrations
    BuiltInRegistries.REGISTRIES.forEach((key, registry) -> modBus.post(new RegisterEvent(key, registry)));
    modBus.post(new FMLCommonSetupEvent());
    modBus.addListener(CapabilityHooks::registerVanillaProviders);
    modBus.addListener(InitCapabilityProviders::register);
    modBus.post(new RegisterCapabilitiesEvent());
    if (dist == Dist.CLIENT) {
      startClient();
    }

    // 5. the server side: its config, tags and game tests
    ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, RUN_FOLDER.resolve("world/serverconfig"));
    // Tags load here at boot, on the client dist too, while NeoForge loads them when a world's
    // server starts.
    TagLoader.load(BuiltInRegistries.ITEM, "item", loaded);
    TagLoader.load(BuiltInRegistries.BLOCK, "block", loaded);
    TagLoader.load(BuiltInRegistries.FLUID, "fluid", loaded);
    gameTests = modBus.post(new RegisterGameTestsEvent()).getTests();
  }

  /** The client events, and a line for each screen, renderer, drive cell model, pack and JEI category. */
  private void startClient() {
    modBus.post(new InitializeClientRegistriesEvent());
    modBus.post(new RegisterMenuScreensEvent());
    renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
    var packs = modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
    MenuScreens.registeredTypes().forEach(type -> clientLines.add("screen " + BuiltInRegistries.MENU.getKey(type)));
    renderers.providers().keySet().forEach(type ->
        clientLines.add("renderer " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
    StorageCellModels.models().forEach((item, model) ->
        clientLines.add("cell model " + BuiltInRegistries.ITEM.getKey(item) + " -> " + model));
    packs.packs().forEach(pack -> clientLines.add("pack " + pack.id() + " (" + pack.title().getString() + ")"));
    StandInJeiRuntime.load(jeiPlugins);
    clientLines.addAll(StandInJeiRuntime.categoryLines());
  }
}
