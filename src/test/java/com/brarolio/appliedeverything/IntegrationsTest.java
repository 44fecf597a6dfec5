/*
 * Checks the mod's outward-facing pieces against the running game. These are the JEI category and
 * layout of the compression recipe, the server config file and how changes to it reach placed
 * machines, the data generators against the committed generated resources, and the model and
 * texture ids that block states and item definitions name. The config test rewrites the shared
 * config file and reloads it between steps, then restores the defaults in a finally block so later
 * tests see the default numbers. read() prefers hand-written resources over generated ones.
 */
package com.brarolio.appliedeverything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorMenu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.library.StandInJeiRuntime;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JEI, the server config, the data generators and the client assets. */
class IntegrationsTest {
    /**
     * Reading Machines.LAUNCHER forces Machines to initialise, so the mod is booted once for the
     * JVM before any test here runs, whichever test class loads first.
     */
    static final StandInLauncher LAUNCHER = Machines.LAUNCHER;
    /**
     * The server config the mod reads and writes for the test world; loadConfig replaces or
     * deletes this file before each reload.
     */
    static final Path CONFIG = StandInLauncher.RUN_FOLDER.resolve("world/serverconfig/applied_everything-server.toml");
    /**
     * Index 0 holds the hand-written resources and index 1 the data-generator output; the data
     * test compares against index 1 only, and read() tries them in this order.
     */
    static final Path[] RESOURCES = {Path.of("src/main/resources"), Path.of("src/generated/resources")};

    @Test
    void jeiShowsTheCompressionRecipe() {
        var uid = Identifier.parse("applied_everything:singularity_compression");
        assertEquals("Singularity Compressor", StandInJeiRuntime.category(uid).getTitle().getString());
        // The first recipe shown in the category; each slot carries its role, its position and the
        // stacks it displays.
        var layout = StandInJeiRuntime.layout(uid, 0);
        var input = layout.slots.get(0);
        var output = layout.slots.get(1);
        // The input shows 9 singularities, the default singularities_per_compression that the
        // config test also expects in the written file.
        assertEquals(List.of(StandInJeiRuntime.Role.INPUT, 18, 1, 9), List.of(input.role, input.x, input.y,
                input.stacks.get(0).getCount()));
        assertTrue(AEItems.SINGULARITY.is(input.stacks.get(0)));
        assertEquals(List.of(StandInJeiRuntime.Role.OUTPUT, 80, 1, 1), List.of(output.role, output.x, output.y,
                output.stacks.get(0).getCount()));
        assertTrue(output.stacks.get(0).is(ModItems.COMPRESSED_SINGULARITY.get()));
        assertEquals(List.of(45, 1), List.of(layout.arrows.get(0).x, layout.arrows.get(0).y));
        // The centred text is the default energy_per_compression of 1.0E7, written with digit
        // grouping as 10,000,000 AE.
        assertEquals("10,000,000 AE", layout.texts.get(0).text.getString());
        assertEquals(HorizontalAlignment.CENTER, layout.texts.get(0).alignment);
        // The first catalyst for the category must be the compressor's item.
        assertTrue(StandInJeiRuntime.catalysts(uid).get(0).is(ModItems.SINGULARITY_COMPRESSOR.get()));
    }

    /**
     * Null deletes the file, so the reload falls back to the defaults and writes them out, as the
     * end of the config test reads back.
     */
    private static void loadConfig(String text) throws IOException {
        if (text == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, text);
        }
        // Reloads the server configs from the file's folder, which is how a change reaches
        // machines that are already placed.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, CONFIG.getParent());
    }

    @Test
    void serverConfigSetsTheMachinesNumbers() throws IOException {
        // The finally block restores the defaults even when an assertion fails, since the config
        // is shared with the other tests in the JVM.
        try {
            // Four singularities per compression and 20 ticks per imprint, with the energy costs
            // left at their defaults.
            loadConfig("[singularity_compressor]\nsingularities_per_compression = 4\n"
                    + "[infinity_imprinter]\nticks_per_imprint = 20\n");
            var level = new ServerLevel();
            var compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(),
                    SingularityCompressorBlockEntity.class);
            compressor.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(4));
            Machines.tick(compressor, 1);
            // Energy drawn on the first tick shows that 4 singularities are now enough to start;
            // under the default of 9 the machine would stay idle.
            assertTrue(compressor.getConsumedEnergy() > 0);

            // Placing at the same position in the same level replaces the compressor, which is not
            // used again until it is placed anew further down.
            var imprinter = Machines.place(level, ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
            imprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
            imprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
            // With ticks_per_imprint at 20, nothing comes out after 19 ticks and the cell appears
            // on the 20th.
            Machines.tick(imprinter, 19);
            assertTrue(imprinter.getOutputSlot().getStackInSlot(0).isEmpty());
            Machines.tick(imprinter, 1);
            assertTrue(imprinter.getOutputSlot().getStackInSlot(0).is(ModItems.INFINITY_CELL.get()));

            // These two machines get levels of their own because both must stay in place across
            // the config reload, and Machines.place always uses the same position.
            var paid = Machines.place(new ServerLevel(), ModBlocks.SINGULARITY_COMPRESSOR.get(),
                    SingularityCompressorBlockEntity.class);
            paid.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(4));
            Machines.tick(paid, 1);
            var paidImprinter = Machines.place(new ServerLevel(), ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
            paidImprinter.getCellSlot().setItemDirect(0, new ItemStack(ModItems.BLANK_INFINITY_CELL.get()));
            paidImprinter.getItemSlot().setItemDirect(0, new ItemStack(Items.COBBLESTONE));
            // Ten ticks is half of the 20-tick imprint set above, so the cell is not finished yet.
            Machines.tick(paidImprinter, 10);
            // The energy costs drop to 1000 AE, below what one compressor tick at the 5000 AE base
            // draw has already paid. The test expects both machines to finish on their next tick,
            // so a reload must apply to work already in progress.
            loadConfig("[singularity_compressor]\nsingularities_per_compression = 4\nenergy_per_compression = 1000.0\n"
                    + "[infinity_imprinter]\nenergy_per_imprint = 1000.0\n");
            Machines.tick(paid, 1);
            Machines.tick(paidImprinter, 1);
            assertEquals(1, paid.getOutput().getStackInSlot(0).getCount());
            assertTrue(paidImprinter.getOutputSlot().getStackInSlot(0).is(ModItems.INFINITY_CELL.get()));

            // With 1.0E11 AE per compression and 1.0E10 drawn per tick, 5 ticks pay 5.0E10, half
            // the cost, so the screen must read 50% although both amounts are far past the int
            // range.
            loadConfig("[singularity_compressor]\nenergy_per_compression = 1.0E11\nbase_draw_per_tick = 1.0E10\n");
            compressor = Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
            compressor.getInput().setItemDirect(0, AEItems.SINGULARITY.stack(9));
            Machines.tick(compressor, 5);
            assertEquals("50%", MachinesTest.screenProgress((SingularityCompressorMenu) MachinesTest.open(level)));
            // A freshly placed compressor must read 0% before any tick, whatever the new cost.
            loadConfig("[singularity_compressor]\nenergy_per_compression = 500.0\n");
            // Removing the block without drops clears the position for the new compressor.
            level.destroyBlock(Machines.POS, false);
            Machines.place(level, ModBlocks.SINGULARITY_COMPRESSOR.get(), SingularityCompressorBlockEntity.class);
            assertEquals("0%", MachinesTest.screenProgress((SingularityCompressorMenu) MachinesTest.open(level)));

            // Zero is out of range, so the getter is expected to fall back to the default of 9.
            loadConfig("[singularity_compressor]\nsingularities_per_compression = 0\n");
            assertEquals(9, ModServerConfig.singularitiesPerCompression());
        } finally {
            loadConfig(null);
        }
        // Deleting the file in the finally block made the reload write the defaults back, and each
        // key below must appear with its default value.
        String written = Files.readString(CONFIG);
        for (String line : List.of("singularities_per_compression = 9", "energy_per_compression = 1.0E7",
                "base_draw_per_tick = 5000.0", "draw_per_card = 5000.0", "energy_per_imprint = 100000.0",
                "ticks_per_imprint = 100", "energy_cell_charge_rate = 50000.0", "capacity_fe = 1000000000")) {
            assertTrue(written.contains(line), written);
        }
    }

    /**
     * Regular files under root as sorted relative paths, so two trees compare equal whatever order
     * the walk visits them in; the try block closes the stream.
     */
    private static List<Path> files(Path root) throws IOException {
        try (var files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    @Test
    void dataGeneratorsWriteTheCommittedResources(@TempDir Path output) throws IOException {
        // Runs every data provider registered for the client gather event, writing into the
        // temporary folder instead of the project tree.
        LAUNCHER.modBus.post(new GatherDataEvent.Client(output)).runProviders();
        // The file list must match the committed generated resources, so a provider that adds,
        // renames or drops a file fails here until that folder is regenerated.
        assertEquals(files(RESOURCES[1]), files(output));
        for (Path file : files(output)) {
            // Contents are compared as text, file by file, with the path as the failure message.
            assertEquals(Files.readString(RESOURCES[1].resolve(file)), Files.readString(output.resolve(file)), file.toString());
        }
    }

    /** The file an id names in the mod's resources, or in the game's own (taken as present). */
    private static boolean exists(String id, String folder, String extension) {
        // For ae2:block/x with folder models/ and extension .json this looks for
        // assets/ae2/models/block/x.json; an id with no namespace parses into minecraft and is
        // accepted at once.
        var location = Identifier.parse(id);
        String path = "assets/" + location.getNamespace() + "/" + folder + location.getPath() + extension;
        return location.getNamespace().equals("minecraft")
                || Files.exists(RESOURCES[0].resolve(path)) || Files.exists(RESOURCES[1].resolve(path));
    }

    /**
     * The first root holding the path wins, so a hand-written file hides a generated one of the
     * same name; null when neither has it.
     */
    private static String read(String path) throws IOException {
        for (Path root : RESOURCES) {
            if (Files.exists(root.resolve(path))) {
                return Files.readString(root.resolve(path));
            }
        }
        return null;
    }

    @Test
    void everyModelAndTextureTheBlockstatesAndItemsNameExists() throws IOException {
        // Captures the id after any of these JSON keys; the same pattern finds model ids in block
        // states and item definitions and texture ids inside models.
        var named = Pattern.compile("\"(model|layer0|side|end|particle|all)\": \"([^\"]+)\"");
        int models = 0;
        for (Path root : RESOURCES) {
            for (Path file : files(root.resolve("assets/applied_everything"))) {
                // Only block states and item definitions are scanned directly; models are reached
                // through the ids they name.
                if (!file.startsWith("blockstates") && !file.startsWith("items")) {
                    continue;
                }
                var matcher = named.matcher(Files.readString(root.resolve("assets/applied_everything").resolve(file)));
                while (matcher.find()) {
                    // Every model reference counts, including vanilla ones.
                    models++;
                    assertTrue(exists(matcher.group(2), "models/", ".json"), matcher.group(2));
                    var location = Identifier.parse(matcher.group(2));
                    var model = read("assets/" + location.getNamespace() + "/models/" + location.getPath() + ".json");
                    // A model found in neither root, such as a vanilla one, reads as empty text,
                    // so its textures are not checked.
                    var textures = named.matcher(model == null ? "" : model);
                    while (textures.find()) {
                        assertTrue(exists(textures.group(2), "textures/", ".png"), textures.group(2));
                    }
                }
            }
        }
        // The expected total is fixed, so adding or removing a model reference in block states or
        // item definitions means changing this number.
        assertEquals(2 * 4 + 9, models);
    }
}
