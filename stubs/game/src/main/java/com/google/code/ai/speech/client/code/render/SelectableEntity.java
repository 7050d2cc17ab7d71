package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's structure block entity: its mode, the box it saves or loads (position
 * relative to the block, size), the mirroring and rotation of a load, and whether the box is shown
 * (a loaded structure is shown when previewed).
 */
public class SelectableEntity extends TileEntity
{
	public ActionMode mode = ActionMode.SAVE;
	public BlockPos position = new BlockPos(0, 1, 0);
	public BlockPos size = BlockPos.ORIGIN;
	public Mirror mirror = Mirror.NONE;
	public Rotation rotation = Rotation.NONE;
	public boolean previewed;
	public boolean selectionVisible = true;

	public ActionMode getMode()
	{
		return mode;
	}

	public BlockPos getPosition()
	{
		return position;
	}

	public BlockPos getSize()
	{
		return size;
	}

	public Mirror getMirror()
	{
		return mirror;
	}

	public Rotation getRotation()
	{
		return rotation;
	}

	public boolean isPreviewed()
	{
		return previewed;
	}

	public boolean isSelectionVisible()
	{
		return selectionVisible;
	}

	/** The structure block's own place. */
	public BlockPos getOrigin()
	{
		return getPos();
	}
}
