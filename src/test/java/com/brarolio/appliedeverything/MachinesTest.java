/*
 * Checks the two machines as placed block entities in a new ServerLevel for each test. It covers
 * what survives a save and reload, what drops when the compressor is broken, which upgrade cards
 * it accepts, and how placement sets the axis. It also checks that using the block opens a menu
 * whose screen shows the progress, the in-world tooltip lines, and what the renderers draw.
 * IntegrationsTest also uses open and screenProgress to read progress as a player sees it. The
 * progress numbers follow from the defaults: 1.0E7 AE per compression, 5000 AE base draw plus 5000
 * per speed card, and 100 ticks per imprint.
 */
package com.brarolio.appliedeverything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEFluidKey;
import appeng.client.gui.widgets.ProgressBar;
import appeng.core.definitions.AEItems;
import appeng.integration.modules.igtooltip.TooltipProviders;

import com.brarolio.appliedeverything.machine.FrameMachineBlock;
import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.ImprinterMenu;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorMenu;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The machines: saving, breaking, placing, menus and screens, in-world tooltips and rendering. */
class MachinesTest {
    static final StandInLauncher LAUNCHER = Machines.LAUNCHER;
    /**
     * JUnit makes a new instance for each test method, so each test starts from an empty level.
     */
    private final ServerLevel level = new ServerLevel();

    /** Saves the block entity and loads the data into a new one of the same type. */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> T reload(T be) {
        // A fresh entity of the same type loads the saved data, so anything not saved or not
        // loaded shows up as a difference between the two objects.
        var copy = (T) be.getType().create(be.getBlockPos(), be.getBlockState());
        copy.loadWithComponents(TagValueInput.create(be.saveWithoutMetadata(null)));
        return copy;
    }

    private SingularityCompressorBlockEntity compressorWithTwoCardsHalfDone() {
        var compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
        compressor.getUpgrades().addItems(AEItems.SPEED_CARD.stack(2));
        compressor.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(9));
        // Two speed cards draw 5000 + 2 × 5000 = 15000 AE a tick; 334 ticks pay 5,010,000 of the
        // 10,000,000 AE a compression costs, which truncates to 50%.
        Machines.tick(compressor, 334);
        return compressor;
    }

    @Test
    void compressorKeepsContentsCardsAndProgressAndDropsThemWhenBroken() {
        var compressor = compressorWithTwoCardsHalfDone();
        assertEquals(50, compressor.getProgressPercent());
        var loaded = reload(compressor);
        assertEquals(9, loaded.getInput().getStackInSlot(0).getCount());
        assertEquals(2, loaded.getUpgrades().getInstalledUpgrades(AEItems.SPEED_CARD));
        // The energy already paid toward the current compression and the buffer size both come
        // back unchanged.
        assertEquals(compressor.getConsumedEnergy(), loaded.getConsumedEnergy());
        assertEquals(compressor.getInternalMaxPower(), loaded.getInternalMaxPower());

        level.destroyBlock(Machines.POS, true);
        // Drops can come as several stacks of one item, so counts are summed per item id.
        Map<String, Integer> drops = level.getDroppedItems().stream()
                .collect(Collectors.toMap(s -> s.getItem().toString(), ItemStack::getCount, Integer::sum));
        // Breaking with drops gives the machine itself, its 9 singularities and both speed cards.
        assertEquals(Map.of("applied_everything:singularity_compressor", 1, "ae2:singularity", 9, "ae2:speed_card", 2), drops);
    }

    @Test
    void compressorTakesAtMostFourSpeedCardsAndNothingElse() {
        var compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
        // Of 5 speed cards, 4 go in and 1 comes back; a logic processor is refused and comes back
        // whole.
        assertEquals(1, compressor.getUpgrades().addItems(AEItems.SPEED_CARD.stack(5)).getCount());
        assertEquals(1, compressor.getUpgrades().addItems(AEItems.LOGIC_PROCESSOR.stack()).getCount());
        // Base draw plus 5000 per installed card: 5000 + 4 × 5000 = 25000.
        assertEquals(5000 + 4 * 5000, compressor.getDrawPerTick());
    }

    @Test
    void imprinterKeepsTankInputsAndProgress() {
        var imprinter = Machines.place(level, ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
        imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
        imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
        // 50 of the default 100 ticks per imprint, so progress reads 50%.
        Machines.tick(imprinter, 50);
        // Taking the cell out, filling the tank with 600 units of lava and putting a blank cell
        // back is expected to keep the 50% progress, which the reloaded copy checks.
        imprinter.getCellSlot().setItemDirect(0, ItemStack.EMPTY);
        imprinter.getTank().insert(0, AEFluidKey.of(Fluids.LAVA), 600, Actionable.MODULATE);
        imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));

        var loaded = reload(imprinter);
        assertEquals(AEFluidKey.of(Fluids.LAVA), loaded.getTank().getFluid());
        assertEquals(600, loaded.getTank().getAmount(0));
        assertTrue(loaded.getCellSlot().getStackInSlot(0).is(ModItems.BLANK_INFINITY_CELL.get()));
        assertTrue(loaded.getItemSlot().getStackInSlot(0).is(Items.COBBLESTONE));
        assertEquals(50, loaded.getProgressPercent());
    }

    @Test
    void placementSetsTheAxisAndUseOpensTheMenuAndScreen() {
        var block = ModBlocks.IMPRINTER.get();
        // A player facing east gets the X axis and one facing north the Z axis.
        assertEquals(Direction.Axis.X, block.getStateForPlacement(
                new BlockPlaceContext(level, new Player(level, Direction.EAST), Machines.POS)).getValue(FrameMachineBlock.AXIS));
        assertEquals(Direction.Axis.Z, block.getStateForPlacement(
                new BlockPlaceContext(level, new Player(level, Direction.NORTH), Machines.POS)).getValue(FrameMachineBlock.AXIS));

        var imprinter = Machines.place(level, block, ImprinterBlockEntity.class);
        imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
        imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
        Machines.tick(imprinter, 50);
        var menu = (ImprinterMenu) open(level);
        // The menu must have exactly one slot for each of these semantics.
        for (var semantic : List.of(ImprinterMenu.CELL, ImprinterMenu.ITEM, ImprinterMenu.CONTAINER, ImprinterMenu.TANK,
                appeng.menu.SlotSemantics.MACHINE_OUTPUT)) {
            assertEquals(1, menu.getSlots(semantic).size(), semantic.toString());
        }
        assertEquals("50%", screenProgress(menu));

        level.destroyBlock(Machines.POS, false);
        var compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
        compressor.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(9));
        // Without cards the draw is 5000 AE a tick: 740 × 5000 = 3,700,000 of 10,000,000 AE, which
        // the screen truncates to 37%.
        Machines.tick(compressor, 740);
        assertEquals("37%", screenProgress((SingularityCompressorMenu) open(level)));
    }

    /**
     * A new player facing north uses the block at Machines.POS with an empty hand; the method
     * returns whatever menu that opened, and callers cast it to the machine's menu type.
     */
    static Object open(ServerLevel level) {
        var player = new Player(level, Direction.NORTH);
        level.getBlockState(Machines.POS).useWithoutItem(level, player,
                new BlockHitResult(Vec3.ZERO, Direction.UP, Machines.POS, false));
        return player.containerMenu;
    }

    static String screenProgress(appeng.menu.AEBaseMenu menu) {
        // Syncs the menu's tracked values before the screen reads them.
        menu.broadcastChanges();
        // Builds the screen registered for the menu's type, passing no player inventory.
        appeng.client.gui.AEBaseScreen<?> screen = MenuScreens.create(menu, null, Component.literal("title"));
        // Rendering runs the screen's update step, which writes the percentage into the progress
        // bar's full message.
        screen.render();
        return ((ProgressBar) screen.getWidget("progressBar")).getFullMsg().getString();
    }

    @Test
    void tooltipsShowImprintTargetProgressAndChargeAndNothingWhenIdle() {
        var compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
        // An idle compressor gives no tooltip lines.
        assertEquals(List.of(), TooltipProviders.lines(null, compressor));

        var imprinter = Machines.place(level, ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
        imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
        imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
        Machines.tick(imprinter, 50);
        assertEquals(List.of("Imprinting: Cobblestone", "Progress: 50%"),
                TooltipProviders.lines(null, imprinter).stream().map(Component::getString).toList());

        var cell = new ItemStack(ModItems.INFINITY_ENERGY_CELL.get());
        cell.set(ModDataComponents.STORED_FE.get(), ModServerConfig.energyCellCapacity() / 2);
        imprinter.getCellSlot().setItemDirect(0, cell);
        // With an energy cell in the cell slot only the charge line is shown, in place of the
        // imprint target and progress.
        assertEquals(List.of("Charge: 50%"),
                TooltipProviders.lines(null, imprinter).stream().map(Component::getString).toList());
    }

    /**
     * Runs a renderer as the game does: build a render state, fill it from the block entity at
     * partial tick 0, then submit into a collector and return the item draws it recorded.
     */
    private static <T extends BlockEntity> List<SubmitNodeCollector.ItemSubmit> render(BlockEntityType<T> type, T be) {
        var renderer = LAUNCHER.renderers.create(type);
        var state = renderer.createRenderState();
        renderer.extractRenderState(be, state, 0, Vec3.ZERO, null);
        var collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.items();
    }

    @Test
    void rendererShowsTheWorkingMachinesItemAtTheBlockCentre() {
        var compressor = compressorWithTwoCardsHalfDone();
        var items = render(ModBlockEntities.SINGULARITY_COMPRESSOR.get(), compressor);
        assertEquals(1, items.size());
        assertTrue(AEItems.SINGULARITY.is(items.get(0).stack()));
        // The item is drawn at the block's centre and scaled to 0.4.
        assertEquals(new Vector3f(0.5f, 0.5f, 0.5f), items.get(0).pose().transformPosition(new Vector3f()));
        assertEquals(0.4f, items.get(0).pose().getScale(new Vector3f()).y, 1e-6);

        compressor.getInput().setItemDirect(0, ItemStack.EMPTY);
        // The input is emptied and the machine ticked once before rendering; with nothing to work
        // on, nothing is drawn.
        compressor.serverTick();
        assertEquals(List.of(), render(ModBlockEntities.SINGULARITY_COMPRESSOR.get(), compressor));

        var imprinter = Machines.place(level, ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
        imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
        imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
        // After one tick the imprinter draws the blank cell it is working on.
        Machines.tick(imprinter, 1);
        assertTrue(render(ModBlockEntities.IMPRINTER.get(), imprinter).get(0).stack().is(ModItems.BLANK_INFINITY_CELL.get()));
    }
}
