// Stand-in for AE2's TooltipContext: what a tooltip body is built from, here the server data of the block.
package appeng.api.integrations.igtooltip;

import net.minecraft.nbt.CompoundTag;

public record TooltipContext(CompoundTag serverData) {
}
