package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's walker's node maker: from a position, the four beside it on the same level. */
public class NodeEvaluator
{
	public List<BlockPos> neighbours(BlockPos pos)
	{
		List<BlockPos> next = new ArrayList<BlockPos>();
		for (EnumFacing facing : new EnumFacing[] {EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.SOUTH, EnumFacing.WEST})
		{
			next.add(pos.offset(facing));
		}
		return next;
	}
}
