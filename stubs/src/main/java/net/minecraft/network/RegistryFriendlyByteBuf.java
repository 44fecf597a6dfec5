// Stand-in for Minecraft's RegistryFriendlyByteBuf: a queue of written values; nothing is sent.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf extends ArrayDeque<Object> {
}
