package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's ender chest block entity. */
public class ChestModel extends TileEntity
{
	// The players that have the chest open, and who may use it.

	public int numPlayersUsing;

	/** True while the chest stands in its world (or in none) and the player is within 8 blocks of it. */
	public boolean isUsableBy(Context context)
	{
		if (world == null)
		{
			return true;
		}
		double dx = context.posX - (pos.getX() + 0.5);
		double dy = context.posY - (pos.getY() + 0.5);
		double dz = context.posZ - (pos.getZ() + 0.5);
		return world.getBlockEntity(pos) == this && dx * dx + dy * dy + dz * dz <= 64.0;
	}

	public void startOpen()
	{
		numPlayersUsing++;
	}

	public void stopOpen()
	{
		numPlayersUsing--;
	}
}
