package com.brarolio.appliedeverything.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

/**
 * {@link BlockEntityRenderState} carrying a single item to show inside the machine.
 * The spin is derived from the client clock, so no block-entity tick is needed:
 * {@link FrameMachineRenderer} renders whatever item the block entity exposes.
 */
public class FrameMachineRenderState extends BlockEntityRenderState {
    /**
     * Reused across frames; the renderer clears it each extract, so an item from an earlier frame
     * never lingers once the machine stops.
     */
    public final ItemStackRenderState item = new ItemStackRenderState();
    /**
     * Yaw around the vertical axis in degrees, always in [0, 360).
     */
    public float spinDegrees;
}
