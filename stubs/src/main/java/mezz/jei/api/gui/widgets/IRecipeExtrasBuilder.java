// Stand-in for JEI's IRecipeExtrasBuilder: adds a recipe's arrow and text widgets.
package mezz.jei.api.gui.widgets;

import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
  IRecipeArrowWidget addRecipeArrowWidget();

  ITextWidget addText(Component text, int maxWidth, int maxHeight);
}
