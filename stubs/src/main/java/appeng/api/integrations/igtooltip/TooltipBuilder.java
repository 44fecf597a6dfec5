// Stand-in for AE2's TooltipBuilder: takes the lines of an in-world tooltip.
package appeng.api.integrations.igtooltip;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface TooltipBuilder {
  void addLine(Component line);
}
