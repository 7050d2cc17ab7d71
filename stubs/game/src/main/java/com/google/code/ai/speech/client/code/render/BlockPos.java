package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block position: three whole coordinates, and the positions near it. */
public class BlockPos extends com.google.code.ai.speech.client.code.mc.BlockPos
{
	public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
	public static final BlockPos ZERO = ORIGIN;

	public BlockPos(int x, int y, int z)
	{
		super(x, y, z);
	}

	public BlockPos(double x, double y, double z)
	{
		this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
	}

	/** The block the entity's feet are in. */
	public BlockPos(Entity entity)
	{
		this(entity.posX, entity.posY, entity.posZ);
	}

	public BlockPos(com.google.code.ai.speech.client.code.mc.BlockPos pos)
	{
		this(pos.getX(), pos.getY(), pos.getZ());
	}

	public BlockPos add(int dx, int dy, int dz)
	{
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	@Override
	public BlockPos up()
	{
		return up(1);
	}

	public BlockPos up(int n)
	{
		return add(0, n, 0);
	}

	@Override
	public BlockPos down()
	{
		return add(0, -1, 0);
	}

	public BlockPos offset(EnumFacing facing)
	{
		return offset(facing, 1);
	}

	public BlockPos offset(EnumFacing facing, int n)
	{
		return add(facing.getXOffset() * n, facing.getYOffset() * n, facing.getZOffset() * n);
	}

	/** The square of the distance between the two positions. */
	public double distanceSq(com.google.code.ai.speech.client.code.mc.BlockPos other)
	{
		double dx = x - other.getX();
		double dy = y - other.getY();
		double dz = z - other.getZ();
		return dx * dx + dy * dy + dz * dz;
	}

	// A position moved by another, and the positions of a box.

	public BlockPos add(com.google.code.ai.speech.client.code.mc.BlockPos other)
	{
		return add(other.getX(), other.getY(), other.getZ());
	}

	/** Every position of the box between two corners (both inside), x fastest, then y, then z. */
	public static Iterable<BlockPos> getAllInBox(BlockPos from, BlockPos to)
	{
		java.util.List<BlockPos> all = new java.util.ArrayList<BlockPos>();
		for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++)
		{
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
			{
				for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
				{
					all.add(new BlockPos(x, y, z));
				}
			}
		}
		return all;
	}
}
