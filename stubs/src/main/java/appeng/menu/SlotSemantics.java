// Stand-in for AE2's SlotSemantics: the registered slot semantics, each id once.
package appeng.menu;

import java.util.HashMap;
import java.util.Map;

public final class SlotSemantics {
  private static final Map<String, SlotSemantic> REGISTRY = new HashMap<>();

  /**
   * Only five of AE2's many slot semantics exist in this stub.
   */
  public static final SlotSemantic PLAYER_INVENTORY = register("PLAYER_INVENTORY", true);
  public static final SlotSemantic PLAYER_HOTBAR = register("PLAYER_HOTBAR", true);
  public static final SlotSemantic UPGRADE = register("UPGRADE", false);
  public static final SlotSemantic MACHINE_INPUT = register("MACHINE_INPUT", false);
  public static final SlotSemantic MACHINE_OUTPUT = register("MACHINE_OUTPUT", false);

  private SlotSemantics() {}

  public static SlotSemantic register(String id, boolean playerSide) {
    var semantic = new SlotSemantic(id, playerSide);
    if (REGISTRY.putIfAbsent(id, semantic) != null) {
      throw new IllegalStateException("Slot semantic " + id + " is already registered");
    }
    return semantic;
  }
}
