package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's dyed box block: a block of one {@link BlockKind} (colour). */
public class BlockItem extends Block
{
	private final BlockKind kind;

	public BlockItem(BlockKind kind)
	{
		super(Material.ROCK);
		this.kind = kind;
	}

	public BlockKind getKind()
	{
		return kind;
	}

	/** The colour of the box an item places; the first colour for any other item. */
	public static BlockKind kindOf(BaseBehavior item)
	{
		Block block = item == null ? null : item.getBlock();
		return block instanceof BlockItem ? ((BlockItem) block).kind : BlockKind.values()[0];
	}
}
