// Stand-in for AE2's ProgressBar: nothing is drawn, so it keeps only its full message for a test to read.
package appeng.client.gui.widgets;

import appeng.client.gui.style.Blitter;
import appeng.menu.interfaces.IProgressProvider;
import net.minecraft.network.chat.Component;

public class ProgressBar {
  private Component fullMsg;

  public ProgressBar(IProgressProvider source, Blitter blitter, Direction direction) {
  }

  public void setFullMsg(Component msg) {
    this.fullMsg = msg;
  }

  public Component getFullMsg() {
    return fullMsg;
  }

  public enum Direction {
    VERTICAL
  }
}
