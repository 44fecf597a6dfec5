// Stand-in for Minecraft's Slot: one slot of a menu; nothing here moves items through menu slots.
package net.minecraft.world.inventory;

public class Slot {
}
