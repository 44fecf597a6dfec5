/*
 * Draws a block entity's item spinning slowly at the centre of its block. Each frame,
 * extractRenderState refills a reused FrameMachineRenderState: it clears the item, then stops
 * unless the block state's WORKING property is true and the shownItem function returns a non-empty
 * stack. Only then does it set the spin angle from the wall clock and resolve the item model.
 * submit reads nothing but that state and draws nothing when the item is empty, so the clear is
 * what hides the item once the machine stops.
 */
package com.brarolio.appliedeverything.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.brarolio.appliedeverything.machine.FrameMachineBlock;

import java.util.function.Function;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Draws the item (FrameMachineRenderState#item) at the centre of the machine block,
 * spinning around the vertical axis while the machine is working.
 */
public class FrameMachineRenderer<T extends BlockEntity> implements BlockEntityRenderer<T, FrameMachineRenderState> {
    /**
     * Uniform scale applied after rotation, so the item is drawn at 0.4 of its FIXED-context size
     * on every axis.
     */
    private static final float SCALE = 0.4f;
    /**
     * At 90 degrees per second the item makes one full turn every 4 seconds.
     */
    private static final float DEGREES_PER_SECOND = 90f;

    private final ItemModelResolver itemModelResolver;
    /**
     * Caller-supplied choice of which stack to show; the result is tested with isEmpty, so it must
     * return a stack rather than null.
     */
    private final Function<T, ItemStack> shownItem;

    public FrameMachineRenderer(BlockEntityRendererProvider.Context context, Function<T, ItemStack> shownItem) {
        this.itemModelResolver = context.itemModelResolver();
        this.shownItem = shownItem;
    }

    @Override
    public FrameMachineRenderState createRenderState() {
        return new FrameMachineRenderState();
    }

    @Override
    public void extractRenderState(
            T blockEntity,
            FrameMachineRenderState state,
            float partialTick,
            Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick, cameraPosition, breakProgress);

        // Render states are reused across frames, so clearing first keeps an old item from drawing
        // after either early return below.
        state.item.clear();

        // only show the item while the machine is working
        if (!blockEntity.getBlockState().getValue(FrameMachineBlock.WORKING)) {
            return;
        }

        ItemStack stack = shownItem.apply(blockEntity);
        if (stack.isEmpty()) {
            return;
        }

        // Taking millis modulo 360000 keeps the float cast precise, and 360 s at 90 deg/s is
        // exactly 90 turns, so the wrap causes no jump; at 12345 ms, 12.345 s × 90 = 1111.05, and
        // 1111.05 % 360 = 31.05 degrees.
        state.spinDegrees = (float) (System.currentTimeMillis() % 360_000L) / 1000f * DEGREES_PER_SECOND % 360f;
        // No owning entity is passed; the packed block position, truncated to an int, gives each
        // machine its own stable seed.
        itemModelResolver.updateForTopItem(
                state.item,
                stack,
                ItemDisplayContext.FIXED,
                blockEntity.getLevel(),
                null,
                (int) blockEntity.getBlockPos().asLong()
        );
    }

    @Override
    public void submit(
            FrameMachineRenderState state,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            CameraRenderState cameraRenderState
    ) {
        if (state.item.isEmpty()) {
            return;
        }

        // The push/pop pair keeps these transforms from leaking into whatever is drawn next with
        // the same pose stack.
        poseStack.pushPose();
        // block entity pose origin = block position's minimum corner: work from the block centre
        poseStack.translate(0.5, 0.5, 0.5);
        // Rotating after the translate spins the item about the block centre; in the other order
        // it would orbit the block corner.
        poseStack.mulPose(Axis.YP.rotationDegrees(state.spinDegrees));
        poseStack.scale(SCALE, SCALE, SCALE);
        // full-bright lighting
        state.item.submit(poseStack, submitNodeCollector, 0xF000F0, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }
}
