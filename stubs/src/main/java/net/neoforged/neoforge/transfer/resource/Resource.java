// Stand-in for NeoForge's transfer Resource: an immutable kind of thing that can be moved.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
  boolean isEmpty();
}
