// Stand-in for JEI's ITextWidget: a text line with position, alignment and colour.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.HorizontalAlignment;

public interface ITextWidget {
  ITextWidget setPosition(int x, int y);

  ITextWidget setTextAlignment(HorizontalAlignment alignment);

  ITextWidget setColor(int color);
}
