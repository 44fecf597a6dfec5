/*
 * Runs NeoForge game tests against the mod's storage cells, imprinter and singularity compressor
 * in a live server level. Each test body is a static method taking a GameTestHelper. It is
 * registered as a Consumer in the deferred TEST_FUNCTIONS register, and registerTests, run on
 * RegisterGameTestsEvent, pairs each function key with a test instance that shares one environment
 * and the "empty" structure. Most tests place their own blocks, then drive block entities directly
 * by injecting power and calling serverTick in loops rather than waiting on world ticks.
 * imprinterTicking is the exception and waits on real ticks. The helpers ticksToImprint,
 * tickImprinter and ticksToCompress share that inject-then-tick loop.
 */
package com.brarolio.appliedeverything.gametest;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.StorageCell;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModDataComponents;
import com.brarolio.appliedeverything.ModItems;
import com.brarolio.appliedeverything.ModServerConfig;
import com.brarolio.appliedeverything.cell.InfinityCellItem;
import com.brarolio.appliedeverything.cell.InfinityFluidCellItem;
import com.brarolio.appliedeverything.imprint.ImprintRules;
import com.brarolio.appliedeverything.integration.appflux.InfinityEnergyCellItem;
import com.brarolio.appliedeverything.integration.igtooltip.MachineTooltips;
import com.brarolio.appliedeverything.machine.FrameMachineBlock;
import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * Server-side game tests for the mod's cells and machines.
 */
@EventBusSubscriber(modid = "applied_everything")
public final class ModGameTests {

  /**
   * Holds the test bodies as registry entries in the mod namespace. Each DeferredHolder below
   * exposes a key that registerTests passes to FunctionGameTestInstance, which is how a test id is
   * tied to the method it runs.
   */
  public static final DeferredRegister<Consumer<GameTestHelper>> TEST_FUNCTIONS =
      DeferredRegister.create(BuiltInRegistries.TEST_FUNCTION, "applied_everything");

  /**
   * The supplier returns a method reference, so the body runs only when the framework invokes the
   * consumer. The registered name matches the test id used in registerTests, but the two are
   * linked only through getKey.
   */
  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      INFINITY_CELL_STORAGE =
          TEST_FUNCTIONS.register("infinity_cell_storage", () -> ModGameTests::infinityCellStorage);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      IMPRINT_RULES =
          TEST_FUNCTIONS.register("imprint_rules", () -> ModGameTests::imprintRules);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>> IMPRINTER =
      TEST_FUNCTIONS.register("imprinter", () -> ModGameTests::imprinter);

  /**
   * Paired in registerTests with a 300-tick limit instead of 20, because this body waits for world
   * ticks instead of ticking block entities itself.
   */
  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      IMPRINTER_TICKING =
          TEST_FUNCTIONS.register("imprinter_ticking", () -> ModGameTests::imprinterTicking);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      COMPRESSOR_POWER =
          TEST_FUNCTIONS.register("compressor_power", () -> ModGameTests::compressorPower);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      COMPRESSOR_PROCESSING =
          TEST_FUNCTIONS.register("compressor_processing", () -> ModGameTests::compressorProcessing);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      COMPRESSOR_AUTOMATION =
          TEST_FUNCTIONS.register(
              "compressor_automation", () -> ModGameTests::compressorAutomation);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      FLUID_CELL = TEST_FUNCTIONS.register("fluid_cell", () -> ModGameTests::fluidCell);

  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      MACHINE_TOOLTIPS =
          TEST_FUNCTIONS.register("machine_tooltips", () -> ModGameTests::machineTooltips);

  // The function is always registered; the test itself is registered only when the energy cell
  // item exists (see registerTests).
  public static final DeferredHolder<Consumer<GameTestHelper>, Consumer<GameTestHelper>>
      ENERGY_CELL = TEST_FUNCTIONS.register("energy_cell", () -> ModGameTests::energyCell);

  /**
   * No instances; everything is static and reached through the event subscription or the registry.
   */
  private ModGameTests() {}

  /**
   * Builds identifiers in the same namespace as TEST_FUNCTIONS. It is used for the environment id,
   * every test id and the structure name.
   */
  private static Identifier id(String path) {
    return Identifier.fromNamespaceAndPath("applied_everything", path);
  }

  /**
   * Every test uses this structure and places the blocks it needs itself with setBlock at
   * positions relative to it.
   */
  private static final Identifier EMPTY_STRUCTURE = id("empty");

  @SubscribeEvent
  static void registerTests(RegisterGameTestsEvent event) {
    // Registered once per event and shared by every test below. AllOf is built with no definitions
    // inside it.
    Holder<TestEnvironmentDefinition<?>> environment =
        event.registerEnvironment(
            id("default"), new TestEnvironmentDefinition.AllOf());

    // TestData arguments are the environment, the structure, a 20-tick time limit, zero setup
    // ticks, and required set to true. Every test but imprinter_ticking uses the same values.
    event.registerTest(
        id("infinity_cell_storage"),
        new FunctionGameTestInstance(
            INFINITY_CELL_STORAGE.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("imprint_rules"),
        new FunctionGameTestInstance(
            IMPRINT_RULES.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("imprinter"),
        new FunctionGameTestInstance(
            IMPRINTER.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    // A longer timeout: this test waits for the imprinters to finish in real ticks.
    event.registerTest(
        id("imprinter_ticking"),
        new FunctionGameTestInstance(
            IMPRINTER_TICKING.getKey(), new TestData(environment, EMPTY_STRUCTURE, 300, 0, true)));

    event.registerTest(
        id("compressor_power"),
        new FunctionGameTestInstance(
            COMPRESSOR_POWER.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("compressor_processing"),
        new FunctionGameTestInstance(
            COMPRESSOR_PROCESSING.getKey(),
            new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("compressor_automation"),
        new FunctionGameTestInstance(
            COMPRESSOR_AUTOMATION.getKey(),
            new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("fluid_cell"),
        new FunctionGameTestInstance(
            FLUID_CELL.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    event.registerTest(
        id("machine_tooltips"),
        new FunctionGameTestInstance(
            MACHINE_TOOLTIPS.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));

    // INFINITY_ENERGY_CELL is null when its item is not registered; running energyCell then would
    // fail on get().
    if (ModItems.INFINITY_ENERGY_CELL != null) {
      event.registerTest(
          id("energy_cell"),
          new FunctionGameTestInstance(
              ENERGY_CELL.getKey(), new TestData(environment, EMPTY_STRUCTURE, 20, 0, true)));
    }
  }

  /**
   * Checks that an imprinted item cell, read through AE2's StorageCells, is an unlimited store of
   * exactly one key, and that an unimprinted cell is not a cell at all.
   */
  static void infinityCellStorage(GameTestHelper helper) {
    var diamond = AEItemKey.of(Items.DIAMOND);
    var iron = AEItemKey.of(Items.IRON_INGOT);
    IActionSource source = IActionSource.empty();

    // A real cell, handled by AE2's cell registry.
    ItemStack cell = InfinityCellItem.imprinted(diamond);
    helper.assertTrue(StorageCells.isCellHandled(cell), "Imprinted cell should be handled by AE2");

    // Every later check goes through this single inventory object, so the extracts, inserts and
    // listings all act on the same cell state.
    StorageCell inv = StorageCells.getCellInventory(cell, null);
    helper.assertTrue(inv != null, "Imprinted cell should have an inventory");

    // Three extracts of one billion each total three billion, which is more than Integer.MAX_VALUE
    // (2,147,483,647). A full result on every pass shows that no finite count is being drawn down.
    long drain = 1_000_000_000L;

    // It never runs dry.
    for (int i = 0; i < 3; i++) {
      helper.assertValueEqual(
          inv.extract(diamond, drain, Actionable.MODULATE, source), drain, "extracted diamonds");
    }
    // After all that draining, the listing still reports exactly Integer.MAX_VALUE diamonds, so
    // the reported amount does not track extractions.
    helper.assertValueEqual(
        inv.getAvailableStacks().get(diamond), (long) Integer.MAX_VALUE, "reported diamonds");

    // Only the imprinted key is accepted.
    helper.assertValueEqual(
        inv.insert(diamond, 64, Actionable.MODULATE, source), 64L, "inserted diamonds");
    // Iron is refused on every path: insert returns 0, extract returns 0, and the listing reports
    // 0 for it.
    helper.assertValueEqual(inv.insert(iron, 64, Actionable.MODULATE, source), 0L, "inserted iron");
    helper.assertValueEqual(inv.extract(iron, 1, Actionable.MODULATE, source), 0L, "extracted iron");
    helper.assertValueEqual(inv.getAvailableStacks().get(iron), 0L, "reported iron");

    // Without an imprint it is not a cell for AE2.
    helper.assertFalse(
        StorageCells.isCellHandled(new ItemStack(ModItems.INFINITY_CELL.get())),
        "Cell without imprint should not be handled");

    // Checked on the inventory of the imprinted stack, not on a bare item.
    helper.assertFalse(inv.canFitInsideCell(), "Infinity cell should not fit inside other cells");

    helper.succeed();
  }

  /**
   * Shows that canImprint judges the whole stack, not just the item type. A plain shulker box and
   * a plain diamond pickaxe are accepted here, yet a filled shulker box and a damaged pickaxe are
   * rejected below.
   */
  static void imprintRules(GameTestHelper helper) {
    for (Item item : List.of(Items.COBBLESTONE, Items.NETHER_STAR, Items.SHULKER_BOX, Items.DIAMOND_PICKAXE)) {
      helper.assertTrue(
          ImprintRules.canImprint(new ItemStack(item)), "Should be imprintable: " + item);
    }

    ItemStack renamed = new ItemStack(Items.COBBLESTONE);
    renamed.set(DataComponents.CUSTOM_NAME, Component.literal("Renamed"));

    ItemStack damaged = new ItemStack(Items.DIAMOND_PICKAXE);
    damaged.setDamageValue(10);

    ItemStack enchanted = new ItemStack(Items.DIAMOND_SWORD);
    // Enchantments are data-driven registry entries, so Sharpness has to be resolved to a holder
    // through the level's registry access before it can be applied.
    enchanted.enchant(
        helper.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS),
        1);

    // A shulker box with contents.
    ItemStack filledShulker = new ItemStack(Items.SHULKER_BOX);
    filledShulker.set(
        DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.NETHER_STAR, 64))));

    // Mixes the mod's own items, an already imprinted cell, the compressor block item and AE2's
    // singularity with the modified vanilla stacks built above. Every entry must fail.
    List<ItemStack> rejected = List.of(
        ItemStack.EMPTY,
        new ItemStack(ModItems.INFINITY_CORE.get()),
        new ItemStack(ModItems.BLANK_INFINITY_CELL.get()),
        InfinityCellItem.imprinted(AEItemKey.of(Items.DIAMOND)),
        new ItemStack(ModBlocks.SINGULARITY_COMPRESSOR.get()),
        AEItems.SINGULARITY.stack(),
        renamed,
        damaged,
        enchanted,
        filledShulker);

    // The stack's toString goes into the message so a failing entry can be identified.
    for (ItemStack stack : rejected) {
      helper.assertFalse(ImprintRules.canImprint(stack), "Should not be imprintable: " + stack);
    }

    helper.succeed();
  }

  /**
   * Uses three imprinters at different x positions so that slot and tank state from one check
   * cannot leak into another.
   */
  static void imprinter(GameTestHelper helper) {
    BlockPos itemPos = new BlockPos(0, 1, 0);
    helper.setBlock(itemPos, ModBlocks.IMPRINTER.get());
    var be = helper.getBlockEntity(itemPos, ImprinterBlockEntity.class);

    // Through the block's item capability, the way a pipe would.
    ResourceHandler<ItemResource> items =
        helper
            .getLevel()
            .getCapability(
                Capabilities.Item.BLOCK, helper.absolutePos(itemPos), Direction.UP);
    // All three inserts share one root transaction and are only applied by the commit. Closing
    // without commit would roll them back, and the slot assertions that follow would fail. Through
    // the UP side, a blank cell lands in the cell slot, cobblestone lands in the item slot, and an
    // infinity core is refused with 0.
    try (Transaction tx = Transaction.openRoot()) {
      helper.assertValueEqual(
          items.insert(ItemResource.of(ModItems.BLANK_INFINITY_CELL.get()), 1, tx), 1, "blank cells inserted");
      helper.assertValueEqual(items.insert(ItemResource.of(Items.COBBLESTONE), 3, tx), 3, "cobblestone inserted");
      // Infinity cores are refused.
      helper.assertValueEqual(
          items.insert(ItemResource.of(ModItems.INFINITY_CORE.get()), 1, tx), 0, "infinity cores inserted");
      tx.commit();
    }

    helper.assertTrue(
        be.getCellSlot().getStackInSlot(0).is(ModItems.BLANK_INFINITY_CELL.get()),
        "Blank cell should be in the cell slot");
    helper.assertValueEqual(be.getItemSlot().getStackInSlot(0).getCount(), 3, "cobblestone in the item slot");

    // ticksToImprint fills the buffer before every tick and counts from 1. Equality with the
    // config value therefore means a fully powered imprint takes exactly ticksPerImprint ticks.
    helper.assertValueEqual(
        ticksToImprint(be),
        ModServerConfig.ticksPerImprint(),
        "ticks to imprint an item");

    // Imprinting takes one cobblestone as the sample, so 3 drop to 2, and it uses up the blank
    // cell.
    ItemStack cell = be.getOutputSlot().getStackInSlot(0);
    helper.assertValueEqual(InfinityCellItem.getImprintedItem(cell), AEItemKey.of(Items.COBBLESTONE), "imprinted item");
    helper.assertValueEqual(be.getItemSlot().getStackInSlot(0).getCount(), 2, "cobblestone left");
    helper.assertTrue(be.getCellSlot().getStackInSlot(0).isEmpty(), "The blank cell should be used up");

    // A fluid cell is imprinted from the tank, which a bucket in the container slot fills.
    BlockPos fluidPos = new BlockPos(2, 1, 0);
    helper.setBlock(fluidPos, ModBlocks.IMPRINTER.get());
    var fluidBe = helper.getBlockEntity(fluidPos, ImprinterBlockEntity.class);

    // Unlike the first imprinter, the slots are filled with setItemDirect instead of through the
    // capability.
    fluidBe.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_FLUID_CELL.get()));
    fluidBe.getContainerSlot().setItemDirect(0, new ItemStack(Items.WATER_BUCKET));
    // A single tick is enough to move the whole bucket into the tank. The assertions that follow
    // check 1000 in the tank and an empty bucket left behind.
    fluidBe.serverTick();

    // The bucket is emptied into the tank and left in the slot.
    helper.assertValueEqual(fluidBe.getTank().getAmount(0), 1000L, "water in the tank");
    helper.assertTrue(fluidBe.getContainerSlot().getStackInSlot(0).is(Items.BUCKET), "The bucket should be left empty");
    // Only checks that imprinting finishes within ticksToImprint's 1000-tick limit, since it
    // returns -1 when it does not.
    helper.assertTrue(ticksToImprint(fluidBe) > 0, "Fluid cell should be imprinted");
    helper.assertValueEqual(
        InfinityFluidCellItem.getImprintedFluid(fluidBe.getOutputSlot().getStackInSlot(0)),
        AEFluidKey.of(Fluids.WATER),
        "imprinted fluid");
    // Checked after the output is read, showing that the imprint used up the tank's 1000.
    helper.assertTrue(fluidBe.getTank().isEmpty(), "The tank should be used up");

    // Only the input matching the waiting cell's kind is accepted.
    BlockPos mixPos = new BlockPos(5, 1, 0);
    // Swaps the cell slot's contents between assertions to show that the waiting cell decides
    // which inputs are accepted. For insertItem, a non-empty remainder means the stack was
    // refused.
    helper.setBlock(mixPos, ModBlocks.IMPRINTER.get());
    var mixBe = helper.getBlockEntity(mixPos, ImprinterBlockEntity.class);
    var water = AEFluidKey.of(Fluids.WATER);

    mixBe.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_FLUID_CELL.get()));
    helper.assertFalse(
        mixBe.getItemSlot().insertItem(0, new ItemStack(Items.COBBLESTONE), false).isEmpty(),
        "Items should be refused while a fluid cell waits");

    // With an item cell waiting, tank insert returns 0 and a water bucket comes back as the
    // remainder, so fluid inputs are closed both directly and through containers.
    mixBe.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
    helper.assertValueEqual(
        mixBe.getTank().insert(0, water, 1000, Actionable.MODULATE),
        0L,
        "water accepted while an item cell waits");
    helper.assertFalse(
        mixBe.getContainerSlot().insertItem(0, new ItemStack(Items.WATER_BUCKET), false).isEmpty(),
        "Containers should be refused while an item cell waits");

    // With no cell, both are accepted.
    mixBe.getCellSlot().setItemDirect(0, ItemStack.EMPTY);
    // With the cell slot emptied, cobblestone is taken fully and the tank accepts all 1000.
    helper.assertTrue(
        mixBe.getItemSlot().insertItem(0, new ItemStack(Items.COBBLESTONE), false).isEmpty(),
        "Items should be accepted with no cell");
    helper.assertValueEqual(
        mixBe.getTank().insert(0, water, 1000, Actionable.MODULATE),
        1000L,
        "water accepted with no cell");

    helper.succeed();
  }

  /**
   * Runs two imprinters on real game ticks inside the 300-tick limit. One gets power injected
   * every tick; the other has to draw from an AE2 grid formed with a neighbouring creative energy
   * cell.
   */
  static void imprinterTicking(GameTestHelper helper) {
    BlockPos pos = new BlockPos(0, 1, 0);
    helper.setBlock(pos, ModBlocks.IMPRINTER.get());
    var be = helper.getBlockEntity(pos, ImprinterBlockEntity.class);

    be.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
    be.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));

    // onEachTick runs for the rest of this test, so this imprinter's buffer is topped up to its
    // maximum on every game tick.
    helper.onEachTick(() -> be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE));

    // A second imprinter powered by a network with a creative energy cell next to it.
    BlockPos netPos = new BlockPos(3, 1, 0);
    helper.setBlock(netPos, ModBlocks.IMPRINTER.get());
    // Placed at x=4, directly next to the networked imprinter at x=3. The failure message below
    // prints the grid and consumed energy to show whether a grid formed and whether any power
    // arrived.
    helper.setBlock(new BlockPos(4, 1, 0), AEBlocks.CREATIVE_ENERGY_CELL.block());
    var netBe = helper.getBlockEntity(netPos, ImprinterBlockEntity.class);

    netBe.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
    netBe.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));

    // Succeeds once both imprinters have produced a cell.
    helper.succeedWhen(
        () -> {
          // succeedWhen re-runs this lambda on later ticks until no assertion throws, or fails the
          // test when the time limit runs out. Both outputs must be non-empty in the same pass.
          helper.assertFalse(
              be.getOutputSlot().getStackInSlot(0).isEmpty(), "No imprinted cell yet (buffer power)");
          helper.assertFalse(
              netBe.getOutputSlot().getStackInSlot(0).isEmpty(),
              "No imprinted cell yet (network power), grid="
                  + netBe.getMainNode().getGrid()
                  + " consumed="
                  + netBe.getConsumedEnergy());
        });
  }

  /**
   * Registered only when INFINITY_ENERGY_CELL is non-null. Covers AE charging, FE charging through
   * the item capability, use as an AE2 cell once full, and topping up in the imprinter.
   */
  static void energyCell(GameTestHelper helper) {
    var item = ModItems.INFINITY_ENERGY_CELL.get();
    IActionSource source = IActionSource.empty();

    // An uncharged cell is not a cell for AE2.
    ItemStack cell = new ItemStack(item);
    helper.assertFalse(StorageCells.isCellHandled(cell), "An uncharged cell should not work as a cell");

    // 1 AE charges 2 FE.
    helper.assertValueEqual(item.injectAEPower(cell, 1000, Actionable.MODULATE), 0., "AE left over");
    // 1,000 AE injected with nothing left over gives 2,000 FE stored, a ratio of 2 FE per AE.
    helper.assertValueEqual(InfinityEnergyCellItem.getStoredFe(cell), 2000, "FE after 1,000 AE");

    // Charging through the item's FE capability.
    var holder = new ItemStacksResourceHandler(NonNullList.of(ItemStack.EMPTY, cell));
    // The cell sits in slot 0 of a one-slot handler so that ItemAccess can expose its FE
    // capability and write changes back into the handler. The charged stack is therefore read back
    // from holder, not from cell.
    EnergyHandler energy =
        ItemAccess.forHandlerIndex(holder, 0).getCapability(Capabilities.Energy.ITEM);
    helper.assertTrue(energy != null, "The cell should accept FE");

    // Offering a full capacity accepts only capacity minus the 2,000 FE already stored. For
    // example, a capacity of 10,000 would accept 8,000. The extract returning 0 shows FE cannot be
    // drawn back out through this handler.
    try (Transaction tx = Transaction.openRoot()) {
      helper.assertValueEqual(
          energy.insert(ModServerConfig.energyCellCapacity(), tx),
          ModServerConfig.energyCellCapacity() - 2000,
          "FE accepted");
      helper.assertValueEqual(energy.extract(1000, tx), 0, "FE extracted");
      tx.commit();
    }

    // Rebuilds a stack from the resource now held in slot 0, which carries the committed charge.
    ItemStack charged = holder.getResource(0).toStack(1);
    helper.assertTrue(InfinityEnergyCellItem.isFullyCharged(charged), "The cell should be full");

    StorageCell inv = StorageCells.getCellInventory(charged, null);
    helper.assertTrue(inv != null, "A charged cell should work as a cell");

    // A full cell is imprinted with an FE key. Pulling 10^12 of it returns the full amount, the
    // same unlimited behaviour as the item cell.
    AEKey fe = item.getImprintedKey(charged);
    helper.assertValueEqual(
        inv.extract(fe, 1_000_000_000_000L, Actionable.MODULATE, source),
        1_000_000_000_000L,
        "FE extracted from the cell");

    // The imprinter finishes charging a nearly full cell.
    BlockPos pos = new BlockPos(0, 1, 0);
    helper.setBlock(pos, ModBlocks.IMPRINTER.get());
    var be = helper.getBlockEntity(pos, ImprinterBlockEntity.class);

    ItemStack almostFull = new ItemStack(item);
    // Sets the stored FE component directly to capacity minus 1,000, giving a cell that is
    // uncharged but close to full.
    almostFull.set(ModDataComponents.STORED_FE.get(), ModServerConfig.energyCellCapacity() - 1000);
    helper.assertTrue(
        be.getCellSlot().insertItem(0, almostFull, false).isEmpty(),
        "Uncharged cells go into the cell slot");
    // Passes as soon as the output holds anything within 1000 ticks. The next assertion checks
    // that what came out is full.
    helper.assertValueEqual(ticksToImprint(be) > 0, true, "The imprinter should finish charging");
    helper.assertTrue(
        InfinityEnergyCellItem.isFullyCharged(be.getOutputSlot().getStackInSlot(0)),
        "The output should be full");

    // A full cell is refused.
    helper.assertFalse(
        be.getCellSlot().insertItem(0, charged, false).isEmpty(), "Full cells are refused");

    helper.succeed();
  }

  /**
   * Checks the tooltip data that MachineTooltips writes for each machine. An idle machine writes
   * nothing, and a working one reports progress and its target, with the keys prefixed by the mod
   * id.
   */
  static void machineTooltips(GameTestHelper helper) {
    ItemStack source = AEItems.SINGULARITY.stack(
        ModServerConfig.singularitiesPerCompression());

    BlockPos compressorPos = new BlockPos(0, 1, 0);
    helper.setBlock(compressorPos, ModBlocks.SINGULARITY_COMPRESSOR.get());
    var compressor = helper.getBlockEntity(compressorPos, SingularityCompressorBlockEntity.class);

    // An idle compressor adds no tooltip data.
    CompoundTag data = new CompoundTag();
    // The first argument is passed as null throughout, and data must remain an empty tag.
    MachineTooltips.compressorData(null, compressor, data);
    helper.assertTrue(data.isEmpty(), "No tooltip data for an idle compressor: " + data);

    // Loads exactly one batch, sized by singularitiesPerCompression, then runs 400 fully powered
    // ticks.
    compressor.getInput().setItemDirect(0, source);

    for (int i = 0; i < 400; i++) {
      compressor.injectAEPower(compressor.getInternalMaxPower(), Actionable.MODULATE);
      compressor.serverTick();
    }
    MachineTooltips.compressorData(null, compressor, data);
    // Given the 2,000-tick run that compressorProcessing expects without cards, 400 ticks is 400 /
    // 2000 = 20 percent. The -1 default makes a missing key fail instead of reading as 0.
    helper.assertValueEqual(data.getIntOr("applied_everything_progress", -1), 20, "compressor progress");

    BlockPos itemPos = new BlockPos(2, 1, 0);
    helper.setBlock(itemPos, ModBlocks.IMPRINTER.get());
    var imprinter = helper.getBlockEntity(itemPos, ImprinterBlockEntity.class);

    // An idle imprinter adds no tooltip data either.
    data = new CompoundTag();
    MachineTooltips.imprinterData(null, imprinter, data);
    helper.assertTrue(data.isEmpty(), "No tooltip data for an idle imprinter: " + data);

    imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
    imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));

    // Runs half of ticksPerImprint, so the expected progress is 50.
    tickImprinter(imprinter, ModServerConfig.ticksPerImprint() / 2);

    MachineTooltips.imprinterData(null, imprinter, data);
    helper.assertValueEqual(
        data.getStringOr("applied_everything_target_item", ""), "minecraft:cobblestone", "imprint target");
    helper.assertValueEqual(
        data.getIntOr("applied_everything_progress", -1),
        50,
        "imprinter progress");

    BlockPos fluidPos = new BlockPos(4, 1, 0);
    helper.setBlock(fluidPos, ModBlocks.IMPRINTER.get());
    var fluidImprinter = helper.getBlockEntity(fluidPos, ImprinterBlockEntity.class);

    fluidImprinter
        .getCellSlot()
        .setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_FLUID_CELL.get()));
    // The tank is filled directly instead of through a bucket in the container slot.
    fluidImprinter.getTank().insert(0, AEFluidKey.of(Fluids.WATER), 1000, Actionable.MODULATE);

    tickImprinter(fluidImprinter, 10);

    // A fresh tag, so that the item target written for the previous imprinter cannot satisfy or
    // break the checks for the fluid imprinter.
    data = new CompoundTag();
    MachineTooltips.imprinterData(null, fluidImprinter, data);
    helper.assertValueEqual(
        data.getStringOr("applied_everything_target_fluid", ""), "minecraft:water", "fluid imprint target");
    helper.assertFalse(data.contains("applied_everything_target_item"), "No item target for a fluid imprint");

    helper.succeed();
  }

  // Ticks the imprinter directly, refilling its power buffer before each tick.
  private static void tickImprinter(ImprinterBlockEntity be, int ticks) {
    // Unlike ticksToImprint, it runs a fixed count and does not stop when output appears.
    for (int i = 0; i < ticks; i++) {
      be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE);
      be.serverTick();
    }
  }

  /**
   * Returns the 1-based tick on which the output slot first holds something, or -1 after 1000
   * ticks. It assumes the output starts empty, since a stack already there would return 1.
   */
  private static int ticksToImprint(ImprinterBlockEntity be) {
    for (int tick = 1; tick <= 1000; tick++) {
      be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE);
      be.serverTick();
      if (!be.getOutputSlot().getStackInSlot(0).isEmpty()) {
        return tick;
      }
    }
    return -1;
  }

  /**
   * Checks the compressor's power buffer: its size, AE and FE injection, and the cap on
   * overfilling.
   */
  static void compressorPower(GameTestHelper helper) {
    BlockPos pos = new BlockPos(0, 1, 0);
    helper.setBlock(pos, ModBlocks.SINGULARITY_COMPRESSOR.get());
    var be = helper.getBlockEntity(pos, SingularityCompressorBlockEntity.class);

    // The buffer holds twice the base draw.
    double bufferSize = ModServerConfig.compressorBaseDraw() * 2.0D;
    // For example, a base draw of 5,000 gives a 10,000 buffer. The later asserts need room for
    // 7,000, so the base draw must be at least 3,500.
    helper.assertValueEqual(be.getInternalMaxPower(), bufferSize, "buffer size");

    be.injectAEPower(5000, Actionable.MODULATE);
    // The returned leftover is ignored; only the stored amount is checked.
    helper.assertValueEqual(be.getInternalCurrentPower(), 5000., "AE after injecting 5,000 AE");

    // Through the FE capability: 4,000 FE is 2,000 AE.
    EnergyHandler energy =
        helper
            .getLevel()
            .getCapability(Capabilities.Energy.BLOCK, helper.absolutePos(pos), Direction.UP);
    helper.assertTrue(energy != null, "Compressor should expose an energy handler");

    try (Transaction tx = Transaction.openRoot()) {
      // All 4,000 FE is accepted and committed. At 2 FE per AE that adds 2,000 AE, so the expected
      // total is 5,000 + 2,000 = 7,000.
      helper.assertValueEqual(energy.insert(4000, tx), 4000, "FE accepted");
      tx.commit();
    }
    helper.assertValueEqual(
        be.getInternalCurrentPower(), 5000. + 4000 / 2., "AE after injecting 4,000 FE");

    // Power above the buffer size is not kept.
    be.injectAEPower(1e6, Actionable.MODULATE);
    // Injecting 10^6 leaves the stored power at exactly bufferSize, showing the excess is not
    // kept.
    helper.assertValueEqual(be.getInternalCurrentPower(), bufferSize, "AE after overfilling");

    helper.succeed();
  }

  /**
   * Without cards a batch takes 2,000 ticks; four speed cards cut it to 400, five times faster.
   * The rest checks the nine-singularity start threshold.
   */
  static void compressorProcessing(GameTestHelper helper) {
    int slowTicks = ticksToCompress(helper, new BlockPos(0, 1, 0), 0);
    helper.assertValueEqual(slowTicks, 2000, "ticks without cards");

    int fastTicks = ticksToCompress(helper, new BlockPos(2, 1, 0), 4);
    helper.assertValueEqual(fastTicks, 400, "ticks with four cards");

    BlockPos pos = new BlockPos(4, 1, 0);
    helper.setBlock(pos, ModBlocks.SINGULARITY_COMPRESSOR.get());
    var be = helper.getBlockEntity(pos, SingularityCompressorBlockEntity.class);

    // Eight singularities are not enough to start.
    be.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(8));
    // Ten fully powered ticks with only 8 singularities must draw no energy and produce nothing.
    for (int i = 0; i < 10; i++) {
      be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE);
      be.serverTick();
    }
    helper.assertValueEqual(be.getConsumedEnergy(), 0., "energy consumed with 8 singularities");
    helper.assertTrue(be.getOutput().getStackInSlot(0).isEmpty(), "No output with 8 singularities");

    // A ninth one starts the work.
    be.getInput().insertItem(0, AEItems.SINGULARITY.stack(1), false);
    // After the ninth singularity arrives, the same ten ticks must consume energy, which shows the
    // work has started.
    for (int i = 0; i < 10; i++) {
      be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE);
      be.serverTick();
    }
    helper.assertTrue(be.getConsumedEnergy() > 0., "Compressor should be working with 9 singularities");

    // Taking one out again resets the progress.
    be.getInput().extractItem(0, 1, false);
    // Checked with no tick in between, so the progress reset has to happen as soon as the input
    // changes, not on the next serverTick.
    helper.assertValueEqual(be.getConsumedEnergy(), 0., "energy consumed after taking a singularity out");

    helper.succeed();
  }

  // Through the item capability, singularities go into the input, and only the product comes out
  // of the output.
  static void compressorAutomation(GameTestHelper helper) {
    // Queries the item capability on the NORTH side, unlike the UP side used for the imprinter.
    BlockPos pos = new BlockPos(0, 1, 0);
    helper.setBlock(pos, ModBlocks.SINGULARITY_COMPRESSOR.get());
    var be = helper.getBlockEntity(pos, SingularityCompressorBlockEntity.class);

    ResourceHandler<ItemResource> items =
        helper
            .getLevel()
            .getCapability(
                Capabilities.Item.BLOCK, helper.absolutePos(pos), Direction.NORTH);
    helper.assertTrue(items != null, "Compressor should expose an item handler");

    // AEItems.SINGULARITY is used as an item directly, while the mod's item is read through get().
    var singularity = ItemResource.of(AEItems.SINGULARITY);
    var compressed = ItemResource.of(ModItems.COMPRESSED_SINGULARITY.get());

    // Place the product directly rather than running the machine.
    be.getOutput().setItemDirect(0, new ItemStack(ModItems.COMPRESSED_SINGULARITY.get(), 3));

    // Within one committed transaction: 16 singularities go in, cobblestone is refused with 0,
    // singularities cannot be extracted, and the 3 pre-placed products can. The checks after the
    // commit show the input kept all 16 and the output was emptied.
    try (Transaction tx = Transaction.openRoot()) {
      helper.assertValueEqual(
          items.insert(singularity, 16, tx), 16, "singularities inserted");
      helper.assertValueEqual(
          items.insert(ItemResource.of(Items.COBBLESTONE), 16, tx), 0, "cobblestone inserted");

      // The input cannot be pulled back out; the product can.
      helper.assertValueEqual(
          items.extract(singularity, 16, tx), 0, "singularities extracted");
      helper.assertValueEqual(
          items.extract(compressed, 3, tx), 3, "compressed singularities extracted");
      tx.commit();
    }

    helper.assertValueEqual(be.getInput().getStackInSlot(0).getCount(), 16, "singularities in the input");
    helper.assertTrue(be.getOutput().getStackInSlot(0).isEmpty(), "Output should be empty");

    helper.succeed();
  }

  /**
   * The fluid counterpart of infinityCellStorage. An imprinted water cell gives and takes water
   * without limit, refuses lava, and is not a cell without an imprint.
   */
  static void fluidCell(GameTestHelper helper) {
    var water = AEFluidKey.of(Fluids.WATER);
    var lava = AEFluidKey.of(Fluids.LAVA);
    IActionSource source = IActionSource.empty();

    StorageCell inv =
        StorageCells.getCellInventory(InfinityFluidCellItem.imprinted(water), null);
    helper.assertTrue(inv != null, "Imprinted fluid cell should have an inventory");

    // A billion units are returned in full from a freshly imprinted cell.
    helper.assertValueEqual(
        inv.extract(water, 1_000_000_000L, Actionable.MODULATE, source), 1_000_000_000L, "extracted water");

    helper.assertValueEqual(
        inv.insert(water, 1000, Actionable.MODULATE, source), 1000L, "inserted water");

    // Never a second fluid.
    helper.assertValueEqual(
        inv.insert(lava, 1000, Actionable.MODULATE, source), 0L, "inserted lava");

    // Without an imprint it is not a cell for AE2.
    helper.assertFalse(
        StorageCells.isCellHandled(new ItemStack(ModItems.INFINITY_FLUID_CELL.get())),
        "Fluid cell without imprint should not be handled");

    helper.succeed();
  }

  /**
   * Builds a compressor at pos with the given number of speed cards and 9 singularities, then
   * ticks it fully powered for up to 10,000 ticks. It returns the 1-based tick of the first
   * output, or fails the test if output never appears.
   */
  private static int ticksToCompress(GameTestHelper helper, BlockPos pos, int cards) {
    helper.setBlock(pos, ModBlocks.SINGULARITY_COMPRESSOR.get());
    var be = helper.getBlockEntity(pos, SingularityCompressorBlockEntity.class);
    // A card count of 0 leaves the upgrade inventory untouched.
    if (cards > 0) {
      be.getUpgrades().addItems(AEItems.SPEED_CARD.stack(cards));
    }

    be.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(9));

    for (int tick = 1; tick <= 10000; tick++) {
      // Refill the buffer before each tick.
      be.injectAEPower(be.getInternalMaxPower(), Actionable.MODULATE);
      be.serverTick();

      // After the first powered tick with a full input, the block state's WORKING property must
      // already be true.
      if (tick == 1) {
        helper.assertTrue(be.getBlockState().getValue(FrameMachineBlock.WORKING), "Should show as working");
      }

      // On the first output it checks that exactly 1 compressed singularity came out and all 9
      // inputs are gone. It then runs one more tick to see WORKING drop back to false once there
      // is nothing left to process.
      if (!be.getOutput().getStackInSlot(0).isEmpty()) {
        helper.assertValueEqual(be.getOutput().getStackInSlot(0).getCount(), 1, "compressed singularities");
        helper.assertTrue(be.getInput().getStackInSlot(0).isEmpty(), "All 9 singularities should be used");

        // And it stops once the input runs dry.
        be.serverTick();
        helper.assertFalse(be.getBlockState().getValue(FrameMachineBlock.WORKING), "Should stop working without input");
        return tick;
      }
    }
    // Reached only if 10,000 ticks pass without output. Throwing the assertion exception fails the
    // test with this message.
    throw helper.assertionException("Compressor never produced output");
  }
}
