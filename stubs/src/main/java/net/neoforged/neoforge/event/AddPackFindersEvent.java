// Stand-in for NeoForge's AddPackFindersEvent: finds built-in packs in the mods' resources for one pack type.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
  private final PackType packType;
  private final List<Pack> packs = new ArrayList<>();

  public AddPackFindersEvent(PackType packType) {
    this.packType = packType;
  }

  public PackType getPackType() {
    return packType;
  }

  /** The pack is the folder at the location's path in the mod's resources, known by its pack.mcmeta. */
  public void addPackFinders(Identifier packLocation, PackType packType, Component packNameDisplay,
      PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
    if (!ModList.get().isLoaded(packLocation.getNamespace())
        || getClass().getClassLoader().getResource(packLocation.getPath() + "/pack.mcmeta") == null) {
      throw new IllegalStateException("No pack.mcmeta for pack " + packLocation + " in the mod's resources");
    }
    if (packType == this.packType) {
      packs.add(new Pack(packLocation, packType, packNameDisplay, packSource, alwaysActive,
          packPosition));
    }
  }

  public List<Pack> packs() {
    return packs;
  }
}
