package com.google.code.ai.speech.client.code.mc;

/**
 * Stand-in for the game's block state under the name the rail code uses: a block with a value for
 * each of its properties. The game's states ({@code render.BlockModel}) implement it.
 */
public abstract class BlockModel
{
	public abstract Block getBlock();

	/** The value of a property of this state; a property the block does not have throws. */
	public abstract <T> T getValue(Property<T> property);

	/** The state of the same block with one property changed. */
	public abstract BlockModel withProperty(Property property, Object value);
}
