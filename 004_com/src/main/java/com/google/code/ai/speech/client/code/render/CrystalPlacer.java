/*
 * Places an end crystal on top of an obsidian or bedrock block when the two cells above are free.
 * perform checks, in order, the base block type, placement permission at the cell above, that both
 * cells above are air or replaceable, and that no entity occupies the 1x2x1 box over the base; any
 * failing check returns FAIL. Only the server spawns the crystal, while the held stack is damaged
 * on both sides.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.List;

public class CrystalPlacer extends BaseBehavior {

    public CrystalPlacer() {
        setName("end_crystal");
        setSoundType(SoundType.CRYSTAL);
    }

    @Override
    public boolean canStart(final ItemStack stack) {
        // No stack is ever refused here.
        return true;
    }

    @Override
    public ResultType perform(final Context context, final World world,
                              final BlockPos pos, final EnumHand hand, final EnumFacing facing,
                              final float hitX, final float hitY, final float hitZ) {
        final BlockModel state = world.getBlockState(pos);

        // Only obsidian or bedrock can carry a crystal.
        if (state.getBlock() != Constants.OBSIDIAN && state.getBlock() != Constants.BEDROCK) {
            return ResultType.FAIL;
        }

        final BlockPos up = pos.up();
        final ItemStack stack = context.getHeldItem(hand);
        if (!context.canPlace(up, facing, stack)) {
            return ResultType.FAIL;
        }

        final BlockPos upper = up.up();
        // The non-short-circuit | evaluates both cells' checks, and either cell being occupied by
        // a non-replaceable block fails placement.
        if ((!world.isAirBlock(up) && !world.getBlockState(up).getBlock().isReplaceable(world, up)) |
                (!world.isAirBlock(upper) && !world.getBlockState(upper).getBlock().isReplaceable(world, upper))) {
            return ResultType.FAIL;
        }

        final double x = up.getX();
        final double y = up.getY();
        final double z = up.getZ();
        final List<?> list = world.getEntitiesInAABB(null, new BoundingBox(x, y, z, x + 1.0D, y + 2.0D, z + 1.0D));
        if (!list.isEmpty()) {
            return ResultType.FAIL;
        } else {
            if (!world.isRemote) {
                // The crystal sits centred on the base block's top face, e.g. base (4,60,9) gives
                // (4.5,61,9.5).
                final EndCrystalEntity crystal = new EndCrystalEntity(world, pos.getX() + 0.5F, pos.getY() + 1, pos.getZ() + 0.5F);
                crystal.setShowBottom(false);
                world.spawnEntity(crystal);
                if (world.provider instanceof ServerChunkWorld) {
                    ((ServerChunkWorld) world.provider).getChunkManager().tickChunks();
                }
            }

            stack.damage(1);
            return ResultType.SUCCESS;
        }
    }
}
