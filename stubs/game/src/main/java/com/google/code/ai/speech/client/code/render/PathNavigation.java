package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's navigator of a mob: it finds a path to a place, and on each tick lets
 * the walker follow it ({@link #findPath}: which node to walk to next) and moves the mob up to
 * {@link #speed} blocks towards that node; the mob does not walk into a block it cannot pass.
 */
public abstract class PathNavigation
{
	protected final Mob entity;
	protected final World level;
	protected final PathFinder pathFinder;
	protected Path path;
	public double speed = 0.25;

	public PathNavigation(Mob entity, World level)
	{
		this.entity = entity;
		this.level = level;
		this.pathFinder = createNodeEvaluator();
	}

	protected abstract PathFinder createNodeEvaluator();

	protected abstract boolean canFloat();

	protected abstract PathNode getStartNode();

	/** Chooses the node to walk to next. */
	protected abstract void findPath();

	/** True when the entity can go straight from one node to the other. */
	protected abstract boolean canTraverse(PathNode start, PathNode target, int sizeX, int sizeY, int sizeZ);

	/** True when the entity may stand in the block at {@code pos}. */
	public boolean isPositionClear(BlockPos pos)
	{
		return level.getBlockState(pos).isPassable();
	}

	protected boolean isInLiquid()
	{
		return level.getBlockState(new BlockPos(entity)).getMaterial() == Material.WATER;
	}

	/** After the next node was chosen; the stand-in keeps no check for a stuck mob. */
	protected void finalizePath(PathNode start)
	{
	}

	/** Sets the mob walking to the place; false when no path leads there within 32 blocks. */
	public boolean moveTo(double x, double y, double z)
	{
		path = pathFinder.findPath(this, new BlockPos(entity), new BlockPos(x, y, z), 32);
		return path != null;
	}

	public boolean noPath()
	{
		return path == null || path.isFinished();
	}

	public void tick()
	{
		if (noPath())
		{
			return;
		}
		findPath();
		if (path.isFinished())
		{
			return;
		}
		PathNode target = path.getNode(entity, path.getBottomY());
		double dx = target.x - entity.posX;
		double dz = target.z - entity.posZ;
		double distance = Math.sqrt(dx * dx + dz * dz);
		double step = Math.min(speed, distance);
		double nx = distance == 0 ? target.x : entity.posX + dx / distance * step;
		double nz = distance == 0 ? target.z : entity.posZ + dz / distance * step;
		if (level.getBlockState(new BlockPos(nx, target.y, nz)).isPassable())
		{
			entity.setPosition(nx, target.y, nz);
		}
	}
}
