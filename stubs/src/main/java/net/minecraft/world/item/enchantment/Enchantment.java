// Stand-in for Minecraft's Enchantment: only its id matters here.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
