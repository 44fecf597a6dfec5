/*
 * Checks registration and loading: how many entries the mod adds to each registry and the creative
 * tab's contents in order. It also checks that each listed game test passes in this JVM, and that
 * the client side logs its screens, renderers, cell models, compat pack and JEI category. A
 * separate launcher process without Applied Flux must still pass its game tests while leaving out
 * the energy cell and the pack.
 */
package com.brarolio.appliedeverything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The mod loads through the launcher, its game tests pass, and it loads without Applied Flux. */
class LoadingTest {
    static final StandInLauncher LAUNCHER = Machines.LAUNCHER;

    /**
     * Counts only entries in the mod's namespace, so AE2's and the game's own entries are left
     * out.
     */
    private static long count(Registry<?> registry) {
        return registry.listElements().filter(h -> h.key().location().getNamespace().equals(AppliedEverything.MODID)).count();
    }

    @Test
    void registersEveryEntryAndTheCreativeTab() {
        // Nine items: the seven the tab lists below plus infinity_cell and infinity_fluid_cell,
        // which the tab leaves out.
        assertEquals(9, count(BuiltInRegistries.ITEM));
        assertEquals(2, count(BuiltInRegistries.BLOCK));
        assertEquals(2, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        // The tab's display order; the imprintable cells appear only in their blank forms.
        assertEquals(List.of("compressed_singularity", "infinity_core", "blank_infinity_cell", "blank_infinity_fluid_cell",
                "infinity_energy_cell", "singularity_compressor", "imprinter"),
                ModCreativeTabs.MAIN.get().getDisplayItems().stream()
                        .map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).getPath()).toList());
    }

    /**
     * Each name is a game test id in the mod's namespace, looked up among the tests the launcher
     * collected and run in this JVM.
     */
    @ParameterizedTest
    @ValueSource(strings = {"infinity_cell_storage", "fluid_cell", "imprint_rules", "compressor_power",
            "compressor_processing", "compressor_automation", "imprinter", "imprinter_ticking", "energy_cell",
            "machine_tooltips"})
    void gameTestPasses(String name) {
        var id = Identifier.fromNamespaceAndPath(AppliedEverything.MODID, name);
        var result = GameTestRunner.run(id, LAUNCHER.gameTests.get(id));
        // The failure text becomes the assertion message.
        assertTrue(result.passed(), result.failure());
    }

    @Test
    void clientListsEveryRegistrationAndTheCompatPack() {
        // clientLines records what the client setup registered; containsAll allows further lines,
        // and the full list is printed on failure.
        assertTrue(LAUNCHER.clientLines.containsAll(List.of(
                "screen applied_everything:singularity_compressor", "screen applied_everything:imprinter",
                "renderer applied_everything:singularity_compressor", "renderer applied_everything:imprinter",
                "cell model applied_everything:infinity_cell -> ae2:block/drive_creative_cell",
                "cell model applied_everything:infinity_fluid_cell -> ae2:block/drive_creative_cell",
                "cell model applied_everything:infinity_energy_cell -> ae2:block/drive_creative_cell",
                "pack applied_everything:resourcepacks/appflux_compat (Applied Everything: Applied Flux integration)",
                "jei category applied_everything:singularity_compression: Singularity Compressor")),
                LAUNCHER.clientLines.toString());
    }

    /**
     * Starts the launcher class in a new JVM with the same java executable and class path, since
     * the mod is already booted in this one with Applied Flux present.
     */
    private static List<String> launch(String... args) throws IOException, InterruptedException {
        var command = new java.util.ArrayList<>(List.of(ProcessHandle.current().info().command().orElse("java"),
                "-cp", System.getProperty("java.class.path"), StandInLauncher.class.getName()));
        command.addAll(List.of(args));
        var process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot stall the child; stderr is
        // merged in, and on a non-zero exit the whole output becomes the failure message.
        var lines = new String(process.getInputStream().readAllBytes()).lines().toList();
        assertEquals(0, process.waitFor(), String.join("\n", lines));
        return lines;
    }

    @Test
    void runsWithoutAppliedFlux() throws Exception {
        // Nine passes against the ten names listed above: energy_cell is not registered without
        // Applied Flux, and no line may mention it.
        var lines = launch("gametest", "--no-appflux");
        assertEquals(9, lines.stream().filter(l -> l.startsWith("applied_everything:") && l.endsWith(": passed")).count(),
                String.join("\n", lines));
        assertTrue(lines.contains("9 passed, 0 failed"));
        assertFalse(lines.stream().anyMatch(l -> l.contains("energy_cell")));
        // The item and fluid cells still get their drive model, but no resource pack is added and
        // the energy cell gets no model.
        var client = launch("client", "--no-appflux");
        assertTrue(client.contains("cell model applied_everything:infinity_cell -> ae2:block/drive_creative_cell"));
        assertFalse(client.stream().anyMatch(l -> l.startsWith("pack ") || l.contains("infinity_energy_cell")));
    }
}
