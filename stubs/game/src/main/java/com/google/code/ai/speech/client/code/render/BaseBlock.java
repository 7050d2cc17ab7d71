package com.google.code.ai.speech.client.code.render;

import java.util.Arrays;

import com.google.code.ai.speech.client.code.mc.Property;

/**
 * Stand-in for the game's layer block: a thin block of 8 layers (0 to 7). Using the block's own item
 * on it adds a layer while it is not full; broken, it drops one of its item for each layer.
 */
public abstract class BaseBlock extends Block
{
	public static final Property<Integer> LAYERS = new Property<Integer>("layers", Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));

	protected BaseBlock()
	{
		super(Material.SNOW);
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, LAYERS);
	}

	public Property<Integer> getLayer()
	{
		return LAYERS;
	}

	/** True while another layer fits. */
	public boolean isStackable(BlockModel state)
	{
		return state.getValue(LAYERS) < 7;
	}

	/** Adds a layer to the block at {@code pos}; false when it is full. */
	public boolean addLayer(World world, BlockPos pos, BlockModel state)
	{
		if (!isStackable(state))
		{
			return false;
		}
		return world.setBlockState(pos, state.withProperty(LAYERS, state.getValue(LAYERS) + 1), 3);
	}

	/** The item the block drops. */
	protected BaseBehavior getItemBehavior()
	{
		return BaseBehavior.getItemFromBlock(this);
	}

	/** The item a player picks from the block. */
	protected BaseBehavior getPickBehavior()
	{
		return BaseBehavior.getItemFromBlock(this);
	}

	@Override
	protected BaseBehavior getItemDropped(BlockModel state)
	{
		return getItemBehavior();
	}

	@Override
	protected int quantityDropped(BlockModel state)
	{
		return state.getValue(LAYERS) + 1;
	}
}
