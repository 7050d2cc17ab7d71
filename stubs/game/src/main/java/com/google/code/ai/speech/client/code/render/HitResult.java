package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's result of a ray: what it hit, the block and its face, and the point. */
public class HitResult
{
	public final HitType type;
	public final EnumFacing sideHit;
	public final PathNode hitVec;
	private final BlockPos blockPos;

	public HitResult(HitType type, BlockPos blockPos, EnumFacing sideHit, PathNode hitVec)
	{
		this.type = type;
		this.blockPos = blockPos;
		this.sideHit = sideHit;
		this.hitVec = hitVec;
	}

	public BlockPos getBlockPos()
	{
		return blockPos;
	}

	@Override
	public String toString()
	{
		return type + (blockPos == null ? "" : " " + blockPos + " " + sideHit);
	}
}
