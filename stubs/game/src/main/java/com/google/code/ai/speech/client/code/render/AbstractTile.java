package com.google.code.ai.speech.client.code.render;

import java.util.Random;

/**
 * Stand-in for the game's structure piece: its box in the world, facing and kind number. Saved to a
 * tag as "id" (the class), "BB" (the box), "O" (the facing), "GD" (the kind) and then the piece's own
 * data ({@link #saveState}).
 */
public abstract class AbstractTile
{
	protected Box3D bounds;
	protected EnumFacing facing;
	protected int id;

	public AbstractTile()
	{
	}

	public AbstractTile(int id)
	{
		this.id = id;
	}

	public void setFacing(EnumFacing facing)
	{
		this.facing = facing;
	}

	public Box3D getBounds()
	{
		return bounds;
	}

	public void move(int x, int y, int z)
	{
		bounds.move(x, y, z);
	}

	protected abstract void saveState(CompoundTag tag);

	protected abstract void loadState(CompoundTag tag, Deserializer deserializer);

	/** Builds the part of the piece inside {@code boundary}; false when it could not. */
	public abstract boolean update(World world, Random random, Box3D boundary);

	public CompoundTag writeTag()
	{
		CompoundTag tag = new CompoundTag();
		tag.putString("id", getClass().getName());
		tag.putIntArray("BB", bounds.toArray());
		tag.putInt("O", facing == null ? -1 : facing.ordinal());
		tag.putInt("GD", id);
		saveState(tag);
		return tag;
	}

	public void readTag(CompoundTag tag, Deserializer deserializer)
	{
		int[] box = tag.getIntArray("BB");
		if (box.length == 6)
		{
			bounds = new Box3D(box[0], box[1], box[2], box[3], box[4], box[5]);
		}
		int o = tag.getInt("O");
		facing = o < 0 ? null : EnumFacing.values()[o];
		id = tag.getInt("GD");
		loadState(tag, deserializer);
	}
}
