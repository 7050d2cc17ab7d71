package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's block type and its registry: each block has a numeric id, a registry
 * name and a shown name. The game registers a few plain blocks of its own; a mod registers its own
 * through {@link #registerBlock}, which also gives the block its item.
 */
public class Block extends com.google.code.ai.speech.client.code.mc.Block
{
	private static final Map<Integer, Block> BY_ID = new HashMap<Integer, Block>();
	private static final Map<String, Block> BY_NAME = new HashMap<String, Block>();

	static
	{
		String[] names = {"air", "stone", "grass", "dirt", "cobblestone", "planks", "sapling", "bedrock",
			"flowing_water", "water", "flowing_lava", "lava", "sand", "gravel", "gold_ore", "iron_ore",
			"coal_ore", "log"};
		for (int id = 0; id < names.length; id++)
		{
			registerBlock(id, names[id], new Block());
		}
		registerBlock(20, "glass", new Block());
		registerBlock(49, "obsidian", new Block());
		registerBlock(54, "chest", new Block());
		registerBlock(56, "diamond_ore", new Block());
		registerBlock(73, "redstone_ore", new Block());
		// What the plain blocks are made of (the others are rock).
		setMaterial(Material.AIR, "air", "sapling");
		setMaterial(Material.GROUND, "grass", "dirt");
		setMaterial(Material.WOOD, "planks", "log");
		setMaterial(Material.WATER, "flowing_water", "water", "flowing_lava", "lava");
		setMaterial(Material.SAND, "sand", "gravel");
		setMaterial(Material.GLASS, "glass");
	}

	private int id;
	private String registryName;
	private String localizedName;

	// Material, states, sound and what the world asks a block.

	public Material material;
	protected BlockStateContainer blockState;
	private BlockState defaultState;

	public Block()
	{
		this(Material.ROCK);
	}

	public Block(Material material)
	{
		this.material = material;
		this.blockState = createBlockState();
		this.defaultState = blockState.getBaseState();
	}

	private static void setMaterial(Material material, String... names)
	{
		for (String name : names)
		{
			getBlockFromName(name).material = material;
		}
	}

	/** The block's properties; a plain block has none. */
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this);
	}

	public BlockState getDefaultState()
	{
		return defaultState;
	}

	protected void setDefaultState(com.google.code.ai.speech.client.code.mc.BlockModel state)
	{
		defaultState = (BlockState) state;
	}

	public Block setSoundType(SoundType soundType)
	{
		return this;
	}

	/** True when placing a block here replaces this one (air, water, fire). */
	public boolean isReplaceable(World world, BlockPos pos)
	{
		return material.isReplaceable();
	}

	/** True for a block that gives redstone power to its neighbours. */
	public boolean canProvidePower(BlockModel state)
	{
		return false;
	}

	/** Called by the world when this block was set at {@code pos} in place of another. */
	public void onBlockAdded(World world, BlockPos pos, BlockModel state)
	{
	}

	/** A neighbour at {@code fromPos} changed to {@code block}. */
	public void neighborChanged(BlockModel state, World world, BlockPos pos, Block block, BlockPos fromPos)
	{
	}

	/** A player uses (right-clicks) the block; true when the block took the use. */
	public boolean onBlockActivated(World world, BlockPos pos, BlockModel state, Context context, EnumHand hand, EnumFacing facing,
		float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** A player hits (left-clicks) the block. */
	public void onBlockClicked(World world, BlockPos pos, Context context)
	{
	}

	/** The block entity a new block of this kind gets, or null. */
	public TileEntity createTileEntity(World world, int meta)
	{
		return null;
	}

	/** A block event sent to this block through {@link World#addBlockEvent}; true when it was handled. */
	public boolean onBlockEventReceived(BlockModel state, World world, BlockPos pos, int id, int param)
	{
		return false;
	}

	public EnumBlockRenderType getRenderType(BlockModel state)
	{
		return EnumBlockRenderType.MODEL;
	}

	/** The box of the block inside its cell: the whole cell. */
	public BoundingBox getBoundingBox(BlockModel state, ModelRenderer2 source, BlockPos pos)
	{
		return new BoundingBox(0, 0, 0, 1, 1, 1);
	}

	/** The item the broken block drops. */
	protected BaseBehavior getItemDropped(BlockModel state)
	{
		return BaseBehavior.getItemFromBlock(this);
	}

	protected int quantityDropped(BlockModel state)
	{
		return 1;
	}

	/** Drops the block's items where it stood (on the server), each with the given chance. */
	public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockModel state, float chance, int fortune)
	{
		BaseBehavior item = getItemDropped(state);
		if (world.isRemote || item == null)
		{
			return;
		}
		for (int i = quantityDropped(state); i > 0; i--)
		{
			if (world.random.nextFloat() <= chance)
			{
				spawnAsEntity(world, pos, new ItemStack(item));
			}
		}
	}

	/** An item entity with the stack, at the middle of the block. */
	public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack)
	{
		if (!world.isRemote && !stack.isEmpty())
		{
			world.spawnEntity(new SegmentedEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
		}
	}

	public static Block registerBlock(int id, String name, Block block)
	{
		block.id = id;
		block.registryName = name;
		if (block.localizedName == null)
		{
			block.localizedName = displayName(name);
		}
		BY_ID.put(id, block);
		BY_NAME.put(name, block);
		BaseBehavior.registerItem(id, name, new BaseBehavior(block));
		return block;
	}

	/** "gold_ore" is shown as "Gold Ore". */
	static String displayName(String name)
	{
		StringBuilder shown = new StringBuilder();
		for (String word : name.split("_"))
		{
			shown.append(shown.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return shown.toString();
	}

	/** The block registered under this name, or null. */
	public static Block getBlockFromName(String name)
	{
		return BY_NAME.get(name);
	}

	/** The block registered under this id, or null. */
	public static Block getBlockById(int id)
	{
		return BY_ID.get(id);
	}

	public static int getIdFromBlock(Block block)
	{
		return block.id;
	}

	public String getLocalizedName()
	{
		return localizedName;
	}

	@Override
	public String toString()
	{
		return registryName;
	}

	// States and items as the renderers name them.

	/** The block's state with its base values, under the names the renderers use ({@link #getDefaultState}). */
	public BlockModel newState()
	{
		return getDefaultState();
	}

	public BlockModel getModel()
	{
		return getDefaultState();
	}

	/** The block an item places, or null. */
	public static Block blockFor(BaseBehavior item)
	{
		return item == null ? null : item.getBlock();
	}

	/** The state as the number kept beside the block's id; 0 for a block with one state. */
	public int getMetaFromState(BlockModel state)
	{
		return 0;
	}
}
