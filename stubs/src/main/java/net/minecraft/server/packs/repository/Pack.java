// Stand-in for Minecraft's Pack: a found pack with its type, title, source, whether it is always on, and where it sits.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public record Pack(Identifier id, PackType type, Component title, PackSource source, boolean required,
    Position position) {
  public enum Position {
    TOP
  }
}
