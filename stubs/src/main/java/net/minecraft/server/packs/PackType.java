// Stand-in for Minecraft's PackType: client resource packs (assets) or server data packs (data).
package net.minecraft.server.packs;

public enum PackType {
  CLIENT_RESOURCES, SERVER_DATA
}
