/*
 * A block whose collision box height follows its layer property, which is picked and dropped as
 * the frame item, and which on the server can add a rare igniter item to its drops.
 */
package com.google.code.ai.speech.client.code.render;

public class LayeredBlock extends BaseBlock
{
    /**
     * Eight boxes rising from 2/16 to 9/16 of a block in 1/16 steps, indexed directly by the layer
     * value, which must therefore lie in 0 to 7.
     */
    private static final BoundingBox[] BOUNDING_BOXES = new BoundingBox[]
                                                      {
            new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D), new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.1875D, 1.0D),
            new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.25D, 1.0D), new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.3125D, 1.0D),
            new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.375D, 1.0D), new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.4375D, 1.0D),
            new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D), new BoundingBox(0.0D, 0.0D, 0.0D, 1.0D, 0.5625D, 1.0D) };

    @Override
    protected BaseBehavior getItemBehavior()
    {
        return ItemIds.FRAME_ITEM;
    }

    @Override
    protected BaseBehavior getPickBehavior()
    {
        return ItemIds.FRAME_ITEM;
    }

    @Override
    public void dropBlockAsItemWithChance(final World worldIn, final BlockPos pos, final BlockModel state, final float chance, final int fortune)
    {
        super.dropBlockAsItemWithChance(worldIn, pos, state, chance, fortune);

        // The extra drop is rolled only off the client and only for stackable states; nextInt(50)
        // == 0 makes it fire about once in 50 drops.
        if (!worldIn.isRemote && this.isStackable(state) && (worldIn.random.nextInt(50) == 0))
        {
            spawnAsEntity(worldIn, pos, new ItemStack(ItemIds.IGNITER_ITEM));
        }
    }

    @Override
    public BoundingBox getBoundingBox(final BlockModel state, final ModelRenderer2 source, final BlockPos pos)
    {
        return BOUNDING_BOXES[state.getProperty(getLayer()).intValue()];
    }
}
