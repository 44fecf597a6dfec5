// Stand-in for JEI's IRecipeArrowWidget: the arrow between a recipe's slots, placed by position.
package mezz.jei.api.gui.widgets;

public interface IRecipeArrowWidget {
  IRecipeArrowWidget setPosition(int x, int y);
}
