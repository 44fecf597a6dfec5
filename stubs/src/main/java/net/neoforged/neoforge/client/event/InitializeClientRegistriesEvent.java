// Stand-in for NeoForge's InitializeClientRegistriesEvent: the mod-bus moment to fill client-side registries.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class InitializeClientRegistriesEvent extends Event implements IModBusEvent {
}
