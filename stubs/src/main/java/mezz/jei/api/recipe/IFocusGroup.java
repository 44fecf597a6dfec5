// Stand-in for JEI's IFocusGroup: the ingredients the player looked up, handed to a category's layout.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
