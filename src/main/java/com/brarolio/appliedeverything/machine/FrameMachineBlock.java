/*
 * Shared block for frame machines whose state holds a horizontal AXIS, set from the placer's
 * facing, and a WORKING flag. A click without an item opens the subclass's menu for the block
 * entity, on the server only. setWorking lets a block entity flip WORKING from its tick, and it
 * writes the state only when the value changes.
 */
package com.brarolio.appliedeverything.machine;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocators;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base block of the frame machines: a horizontal axis set on placement, plus a
 * WORKING state toggled by the block entity.
 */
public abstract class FrameMachineBlock<T extends AEBaseBlockEntity> extends AEBaseEntityBlock<T> {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
    public static final BooleanProperty WORKING = BooleanProperty.create("working");

    protected FrameMachineBlock(BlockBehaviour.Properties props) {
        // The super constructor runs createBlockStateDefinition, so both properties exist by the
        // time they are set here. New blocks default to the Z axis and not working.
        super(props);
        registerDefaultState(defaultBlockState()
                .setValue(AXIS, Direction.Axis.Z)
                .setValue(WORKING, false));
    }

    protected abstract MenuType<?> getMenuType();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(AXIS, WORKING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The axis follows the placer's horizontal facing: north or south gives Z, and east or
        // west gives X.
        return super.getStateForPlacement(context)
                .setValue(AXIS, context.getHorizontalDirection().getAxis());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hitResult) {
        var host = getBlockEntity(level, pos);
        // With no matching block entity, the click falls back to default behaviour and no menu
        // opens.
        if (host == null) {
            return super.useWithoutItem(state, level, pos, player, hitResult);
        }
        // The menu opens only on the server, but both sides return SUCCESS, so the click counts as
        // handled everywhere.
        if (!level.isClientSide()) {
            MenuOpener.open(getMenuType(), player, MenuLocators.forBlockEntity(host));
        }
        return InteractionResult.SUCCESS;
    }

    /** Called by the host block entities on their own server tick. */
    public static void setWorking(AEBaseBlockEntity host, boolean working) {
        final Level level = host.getLevel();
        final BlockState state = host.getBlockState();
        // Skipping unchanged values avoids a block update on every tick. The hasProperty check
        // makes this do nothing if the host's block lacks WORKING.
        if (level != null && state.hasProperty(WORKING) && state.getValue(WORKING) != working) {
            // Sends the change to clients without notifying neighbours.
            level.setBlock(host.getBlockPos(), state.setValue(WORKING, working), Block.UPDATE_CLIENTS);
        }
    }
}
