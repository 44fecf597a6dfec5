// Stand-in for Applied Flux's FluxKey: an AE key for one energy type; one shared key per type.
package com.glodblock.github.appflux.common.me.key;

import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import com.glodblock.github.appflux.common.me.key.type.EnergyType;
import com.mojang.serialization.Codec;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class FluxKey extends AEKey {
  private static final Map<EnergyType, FluxKey> KEYS = new EnumMap<>(EnergyType.class);
  private static final AEKeyType TYPE = new AEKeyType(Identifier.fromNamespaceAndPath("appflux", "flux"),
      Codec.STRING.xmap(name -> of(EnergyType.valueOf(name)), key -> key.energy.name()));

  private final EnergyType energy;

  private FluxKey(EnergyType energy) {
    this.energy = energy;
  }

  public static FluxKey of(EnergyType energy) {
    return KEYS.computeIfAbsent(energy, FluxKey::new);
  }

  @Override
  public Identifier getId() {
    return Identifier.fromNamespaceAndPath("appflux", energy.name().toLowerCase());
  }

  @Override
  public Component getDisplayName() {
    return Component.literal(energy.name());
  }

  @Override
  public AEKeyType getType() {
    return TYPE;
  }

  @Override
  public boolean hasComponents() {
    return false;
  }
}
