// Stand-in for Minecraft's BlockModelGenerators: the mod generates no block states, so none is offered here.
package net.minecraft.client.data.models;

public class BlockModelGenerators {
}
