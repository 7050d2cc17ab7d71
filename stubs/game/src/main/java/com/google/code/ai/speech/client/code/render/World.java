package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Stand-in for the game's world: here, the saved data of its maps, by name. */
public class World extends WorldAccess
{
	private final Map<String, MapData> maps = new HashMap<String, MapData>();

	/** The map data saved under {@code name}, or null. */
	public MapData getMapData(String name)
	{
		return maps.get(name);
	}

	public void setMapData(String name, MapData data)
	{
		maps.put(name, data);
	}

	// A world that keeps blocks with their states, block
	// entities and entities, and records the particles, sounds and events it is asked to show.
	// Blocks are kept in columns of 16 by 16 made at the first change; an unchanged place holds
	// what the world's terrain puts there (air here; see ServerWorld).

	public static final int HEIGHT = 128;

	public boolean isRemote;
	public final Random random = new Random();
	public final List<Entity> entities = new ArrayList<Entity>();
	public final List<Particle> particles = new ArrayList<Particle>();
	public final List<PlayedSound> sounds = new ArrayList<PlayedSound>();
	/** The numbers of the world events played ({@link #playEvent}), in order. */
	public final List<Integer> events = new ArrayList<Integer>();
	private final Map<Long, BlockModel[]> columns = new HashMap<Long, BlockModel[]>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
	private final GameRules gameRules = new GameRules();
	private final long seed;
	protected long worldTime;

	public World()
	{
		this(0L, new WorldProvider(0));
	}

	protected World(long seed, WorldProvider provider)
	{
		this.seed = seed;
		this.provider = provider;
	}

	/** What the terrain holds at a place no one changed. */
	protected BlockModel generate(int x, int y, int z)
	{
		return Constants.AIR.getDefaultState();
	}

	@Override
	public BlockModel getBlockState(com.google.code.ai.speech.client.code.mc.BlockPos pos)
	{
		int y = pos.getY();
		if (y < 0 || y >= HEIGHT)
		{
			return Constants.AIR.getDefaultState();
		}
		BlockModel[] column = columns.get(columnKey(pos));
		BlockModel state = column == null ? null : column[index(pos)];
		return state != null ? state : generate(pos.getX(), y, pos.getZ());
	}

	@Override
	public boolean setBlockState(BlockPos pos, BlockModel state)
	{
		return setBlockState(pos, state, 3);
	}

	@Override
	public boolean setBlockState(com.google.code.ai.speech.client.code.mc.BlockPos at, com.google.code.ai.speech.client.code.mc.BlockModel newState, int flags)
	{
		if (at.getY() < 0 || at.getY() >= HEIGHT)
		{
			return false;
		}
		BlockPos pos = new BlockPos(at);
		BlockModel state = (BlockModel) newState;
		BlockModel old = getBlockState(pos);
		columns.computeIfAbsent(columnKey(pos), k -> new BlockModel[16 * 16 * HEIGHT])[index(pos)] = state;
		if (old.getBlock() != state.getBlock())
		{
			tileEntities.remove(pos);
			TileEntity tileEntity = state.getBlock().createTileEntity(this, 0);
			if (tileEntity != null)
			{
				tileEntity.setWorldAndPos(this, pos);
				tileEntities.put(pos, tileEntity);
			}
			state.getBlock().onBlockAdded(this, pos, state);
		}
		if ((flags & 1) != 0)
		{
			notifyNeighborsOfStateChange(pos, state.getBlock(), false);
		}
		return true;
	}

	private static long columnKey(com.google.code.ai.speech.client.code.mc.BlockPos pos)
	{
		return ((long) (pos.getX() >> 4) << 32) ^ ((pos.getZ() >> 4) & 0xffffffffL);
	}

	private static int index(com.google.code.ai.speech.client.code.mc.BlockPos pos)
	{
		return (pos.getY() * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
	}

	@Override
	public boolean isAirBlock(BlockPos pos)
	{
		return getBlockState(pos).getMaterial() == Material.AIR;
	}

	/** Breaks the block: its drops (if asked) and air in its place. */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock)
	{
		BlockModel state = getBlockState(pos);
		if (state.getMaterial() == Material.AIR)
		{
			return false;
		}
		if (dropBlock)
		{
			state.getBlock().dropBlockAsItemWithChance(this, pos, state, 1.0F, 0);
		}
		return setBlockState(pos, Constants.AIR.getDefaultState(), 3);
	}

	@Override
	public void notifyNeighborsOfStateChange(com.google.code.ai.speech.client.code.mc.BlockPos at, com.google.code.ai.speech.client.code.mc.Block block, boolean updateObservers)
	{
		BlockPos pos = new BlockPos(at);
		for (EnumFacing facing : EnumFacing.values())
		{
			BlockPos neighbour = pos.offset(facing);
			BlockModel state = getBlockState(neighbour);
			state.getBlock().neighborChanged(state, this, neighbour, (Block) block, pos);
		}
	}

	/** Tells the neighbours that the block at {@code pos} changed. */
	public void notifyBlockChange(BlockPos pos, Block block)
	{
		notifyNeighborsOfStateChange(pos, block, false);
	}

	@Override
	public void neighborChanged(BlockPos pos, Block block, boolean updateObservers)
	{
		BlockModel state = getBlockState(pos);
		state.getBlock().neighborChanged(state, this, pos, block, pos);
	}

	@Override
	public boolean isBlockPowered(com.google.code.ai.speech.client.code.mc.BlockPos at)
	{
		BlockPos pos = new BlockPos(at);
		for (EnumFacing facing : EnumFacing.values())
		{
			BlockModel state = getBlockState(pos.offset(facing));
			if (state.getBlock().canProvidePower(state))
			{
				return true;
			}
		}
		return false;
	}

	/** The block entity at {@code pos}, or null. */
	public TileEntity getBlockEntity(BlockPos pos)
	{
		return tileEntities.get(new BlockPos(pos));
	}

	/** Hands the event to the block at {@code pos}, if that block is still there. */
	public void addBlockEvent(BlockPos pos, Block block, int id, int param)
	{
		BlockModel state = getBlockState(pos);
		if (state.getBlock() == block)
		{
			block.onBlockEventReceived(state, this, pos, id, param);
		}
	}

	public boolean spawnEntity(Entity entity)
	{
		entity.tree = this;
		entities.add(entity);
		return true;
	}

	public void removeEntity(Entity entity)
	{
		entities.remove(entity);
	}

	/** The entities whose boxes overlap {@code box}, leaving out {@code except}. */
	public List<Entity> getEntitiesInAABB(Entity except, BoundingBox box)
	{
		List<Entity> found = new ArrayList<Entity>();
		for (Entity entity : entities)
		{
			if (entity != except && !entity.isDead() && entity.getBoundingBox().intersects(box))
			{
				found.add(entity);
			}
		}
		return found;
	}

	public void spawnParticle(EnumParticleTypes type, double x, double y, double z, double speedX, double speedY, double speedZ, int... parameters)
	{
		Particle particle = new Particle(this, x, y, z, type);
		particle.velocityX = speedX;
		particle.velocityY = speedY;
		particle.velocityZ = speedZ;
		addParticle(particle);
	}

	public void addParticle(Particle particle)
	{
		particles.add(particle);
	}

	public void playSound(Entity player, double x, double y, double z, Instrument sound, SoundCategory category, float volume, float pitch)
	{
		sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
	}

	public void playSound(Entity player, BlockPos pos, Instrument sound, SoundCategory category, float volume, float pitch)
	{
		playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
	}

	public void playEvent(Entity player, int type, BlockPos pos, int data)
	{
		events.add(type);
	}

	/**
	 * The first block on the straight line from {@code start} to {@code end}: any block but air,
	 * or, with {@code ignoreBlockWithoutBoundingBox}, only one that entities cannot pass. A miss
	 * when there is none.
	 */
	public HitResult clip(PathNode start, PathNode end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock)
	{
		double length = Math.sqrt(start.distanceTo(end));
		int steps = Math.max(1, (int) Math.ceil(length / 0.05));
		BlockPos previous = new BlockPos(start.x, start.y, start.z);
		for (int i = 0; i <= steps; i++)
		{
			double t = (double) i / steps;
			PathNode point = new PathNode(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
			BlockPos pos = new BlockPos(point.x, point.y, point.z);
			BlockModel state = getBlockState(pos);
			boolean hit = ignoreBlockWithoutBoundingBox ? !state.isPassable() : state.getMaterial() != Material.AIR;
			if (hit && (i > 0 || ignoreBlockWithoutBoundingBox))
			{
				return new HitResult(HitType.BLOCK, pos, faceBetween(pos, previous), point);
			}
			previous = pos;
		}
		return new HitResult(HitType.MISS, null, null, end);
	}

	private static EnumFacing faceBetween(BlockPos pos, BlockPos from)
	{
		for (EnumFacing facing : EnumFacing.values())
		{
			if (pos.offset(facing).equals(from))
			{
				return facing;
			}
		}
		return EnumFacing.UP;
	}

	public GameRules getGameRules()
	{
		return gameRules;
	}

	@Override
	public long getSeed()
	{
		return seed;
	}

	@Override
	public long getWorldTime()
	{
		return worldTime;
	}

	@Override
	public int getHeight()
	{
		return HEIGHT;
	}

	/** One game tick: the time moves on and each living entity takes its turn. */
	public void tick()
	{
		worldTime++;
		for (Entity entity : new ArrayList<Entity>(entities))
		{
			if (!entity.isDead() && entity.tree == this)
			{
				entity.onUpdate();
			}
		}
		entities.removeIf(Entity::isDead);
	}

	// Block states under the name a renderer uses.

	/** The block state at a place, under the name a renderer uses ({@link #getBlockState}). */
	public BlockModel getBlockModel(BlockPos pos)
	{
		return getBlockState(pos);
	}

	// The block entities to draw.

	/** The block entities in this world. */
	public java.util.Collection<TileEntity> getBlockEntities()
	{
		return new ArrayList<TileEntity>(tileEntities.values());
	}

	// A block entity put at a place.

	/** Puts a block entity at a place (the one there before goes). */
	public void setBlockEntity(BlockPos pos, TileEntity blockEntity)
	{
		blockEntity.setWorldAndPos(this, pos);
		tileEntities.put(pos, blockEntity);
	}
}
