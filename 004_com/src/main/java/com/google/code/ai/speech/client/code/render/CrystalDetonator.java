/*
 * Implements a held-item behaviour with two entry points: perform, used on a clicked block, and
 * prepare, used when not aimed at a BlockData block. perform powers an unpowered BlockData block,
 * wears the item, puffs smoke and, if BlockData's pattern matches, sets fire across a 3x3 patch.
 * prepare looks up the nearest stronghold on the server and fires a BeamEntity toward it. World
 * changes happen only when world.isRemote is false; only the arm swing in prepare runs on both
 * sides.
 */
package com.google.code.ai.speech.client.code.render;

public class CrystalDetonator extends BaseBehavior {

    public CrystalDetonator() {
        setSoundType(SoundType.EXPLOSIVE);
    }

    @Override
    public ResultType perform(final Context context, final World world,
                              final BlockPos pos, final EnumHand hand, final EnumFacing facing,
                              final float hitX, final float hitY, final float hitZ) {
        final BlockModel state = world.getBlockState(pos);
        final ItemStack stack = context.getHeldItem(hand);
        // All three checks must pass: placement is allowed at the neighbouring cell on the clicked
        // face, the block is a BlockData, and its POWERED property is still false, so an already
        // powered block yields FAIL.
        if (context.canPlace(pos.offset(facing), facing, stack) && state.getBlock() instanceof BlockData && !state.getValue(BlockData.POWERED)) {

            // The client reports SUCCESS without changing anything; only the server powers the
            // block, damages the item and spawns effects.
            if (world.isRemote) {
                return ResultType.SUCCESS;
            }

            world.setBlockState(pos, state.withProperty(BlockData.POWERED, true), 2);
            world.notifyBlockChange(pos, Constants.AIR);

            stack.damage(1);

            for (int i = 0; i < 16; ++i) {
                // nextFloat is in [0,1), so x and z land between 5/16 and just under 11/16 into
                // the block (0.5 gives 8/16), while y sits 13/16 up and every puff has zero
                // motion.
                final double x = pos.getX() + (5.0F + this.random.nextFloat() * 6.0F) / 16.0F;
                final double y = pos.getY() + 0.8125F;
                final double z = pos.getZ() + (5.0F + this.random.nextFloat() * 6.0F) / 16.0F;
                final double motionX = 0.0D;
                final double motionY = 0.0D;
                final double motionZ = 0.0D;
                world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x, y, z, motionX, motionY, motionZ);
            }

            // If the pattern matches, fill its centre with fire.
            final PatternMatch match = BlockData.getPattern().match(world, pos);
            if (match != null) {
                // Trace: a match origin of (10,64,10) gives a corner of (7,64,7), and the loops
                // set fire on x 7..9 and z 7..9 at height 64.
                final BlockPos origin = match.getOrigin().add(-3, 0, -3);
                for (int i = 0; i < 3; i++)
                    for (int j = 0; j < 3; j++)
                        world.setBlockState(origin.add(i, 0, j), Constants.FIRE.getDefaultState(), 2);
            }

            return ResultType.SUCCESS;
        }
        return ResultType.FAIL;
    }

    @Override
    public ActionResultHolder prepare(final World world, final Context context, final EnumHand hand) {
        final ItemStack stack = context.getHeldItem(hand);
        final HitResult hit = rayTrace(world, context, false);
        // Aiming at a frame block returns PASS with no swing, beam or damage.
        if (hit != null && hit.type == HitType.BLOCK && world.getBlockState(hit.getBlockPos()).getBlock() instanceof BlockData) {
            return new ActionResultHolder(ResultType.PASS, stack);
        }

        context.swingArm(hand);
        if (!world.isRemote) {
            // Try to find nearest stronghold.
            final ServerWorld serverWorld = (ServerWorld)world;
            final BlockPos position = serverWorld.getChunkProvider().getNearestStructurePos(world, "Stronghold", new BlockPos(context), false);
            if (position != null) {
                // Found it, fire the beam towards it.
                final BeamEntity beam = new BeamEntity(world, context.posX, context.posY + context.height / 2.0f, context.posZ);
                beam.setBeamTarget(position);
                world.spawnEntity(beam);
                // The pitch is 0.4 divided by a value in [0.8,1.2), so it falls between about 0.33
                // and 0.5.
                world.playSound(null, context.posX, context.posY, context.posZ, Instruments.EXPLOSION, SoundCategory.NEUTRAL, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
                world.playEvent(null, 1003, new BlockPos(context), 0);

                if (!context.abilities.creativeMode) {
                    stack.damage(1);
                }

                context.triggerAchievement(SoundEvents.getSound(this));
                return new ActionResultHolder(ResultType.SUCCESS, stack);
            }
        }
        // Reached on the client or when no stronghold is found, still reporting SUCCESS but with
        // no beam and no damage.
        return new ActionResultHolder(ResultType.SUCCESS, stack);
    }
}
