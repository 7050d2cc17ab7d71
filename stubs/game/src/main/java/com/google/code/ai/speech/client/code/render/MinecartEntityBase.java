package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's minecart: a 0.98 by 0.7 box, synced values, saved data of its own kind
 * ({@link #writeAdditional}/{@link #readAdditional}), and, on each tick, a signal from an activator
 * rail under it ({@link #onRedstoneUpdate}, the last value true while the rail is powered).
 */
public abstract class MinecartEntityBase extends Entity
{
	private final EntityDataManager dataManager = new EntityDataManager(this);

	public MinecartEntityBase(World world)
	{
		super(world);
		setSize(0.98F, 0.7F);
		defineData();
	}

	public MinecartEntityBase(World world, double x, double y, double z)
	{
		this(world);
		setPosition(x, y, z);
	}

	public static void registerFixes(DataFixer fixer, Class<?> type)
	{
		fixer.registerWalker(type);
	}

	protected void defineData()
	{
	}

	public EntityDataManager getDataManager()
	{
		return dataManager;
	}

	public void onSyncedDataUpdated(DataParameter key)
	{
	}

	protected void readAdditional(CompoundTag tag)
	{
	}

	protected void writeAdditional(CompoundTag tag)
	{
	}

	@Override
	protected void save(CompoundTag tag)
	{
		writeAdditional(tag);
	}

	@Override
	protected void load(CompoundTag tag)
	{
		readAdditional(tag);
	}

	public abstract MinecartType getMinecartType();

	public BlockModel getDefaultDisplayBlockState()
	{
		return Constants.AIR.getDefaultState();
	}

	public int getDefaultDisplayOffset()
	{
		return 6;
	}

	@Override
	public boolean isInteractive()
	{
		return true;
	}

	/** A player uses the cart; true when the cart took the use. */
	public boolean processInteract(Context context, EnumHand hand)
	{
		return false;
	}

	public boolean canUseCommandBlock()
	{
		return false;
	}

	/** The signal of an activator rail the cart stands on. */
	public void onRedstoneUpdate(int x, int y, int z, boolean powered)
	{
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		BlockPos pos = new BlockPos(this);
		if (tree.getBlockState(pos).getBlock() == Constants.ACTIVATOR_RAIL)
		{
			onRedstoneUpdate(pos.getX(), pos.getY(), pos.getZ(), tree.isBlockPowered(pos));
		}
	}

	/** The cart is broken: it is gone, and drops a minecart if the world's rules allow. */
	public void destroy(Point source)
	{
		setDead();
		if (tree.getGameRules().getBoolean("doEntityDrops"))
		{
			spawnAtLocation(new ItemStack(ItemIds.MINECART), 1, 0.0F);
		}
	}
}
