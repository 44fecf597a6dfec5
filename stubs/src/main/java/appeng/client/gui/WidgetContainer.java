// Stand-in for AE2's WidgetContainer: a screen's widgets by id, each one placed by the screen's style.
package appeng.client.gui;

import appeng.client.gui.style.ScreenStyle;
import java.util.HashMap;
import java.util.Map;

public class WidgetContainer {
  private final ScreenStyle style;
  private final Map<String, Object> widgets = new HashMap<>();

  public WidgetContainer(ScreenStyle style) {
    this.style = style;
  }

  /** Fails when the style has no position for the id. */
  public void add(String id, Object widget) {
    style.getWidget(id);
    widgets.put(id, widget);
  }

  public Object get(String id) {
    return widgets.get(id);
  }
}
