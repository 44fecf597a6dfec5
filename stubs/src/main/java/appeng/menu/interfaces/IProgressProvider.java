// Stand-in for AE2's IProgressProvider: a menu's progress, read by its progress bar.
package appeng.menu.interfaces;

public interface IProgressProvider {
  int getCurrentProgress();

  int getMaxProgress();
}
