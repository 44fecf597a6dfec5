// Stand-in for AE2's Blitter: the texture a screen would draw a part of; nothing is drawn.
package appeng.client.gui.style;

import net.minecraft.resources.Identifier;

public record Blitter(Identifier texture) {
}
