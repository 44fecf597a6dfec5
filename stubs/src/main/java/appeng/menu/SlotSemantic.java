// Stand-in for AE2's SlotSemantic: what a menu slot is for; the screen style places slots by its id.
package appeng.menu;

public record SlotSemantic(String id, boolean playerSide) {
}
