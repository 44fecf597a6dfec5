// Stand-in for Minecraft's advancement Criterion: what unlocks a recipe (recipe advancements are not written here).
package net.minecraft.advancements;

import net.minecraft.world.item.Item;

public record Criterion(Item item) {
}
