package com.google.code.ai.speech.client.code.render;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's item type and its registry. Each block gets an item of its own (made by
 * {@link Block#registerBlock}); a mod registers its other items through {@link #registerItem}.
 */
public class BaseBehavior
{
	private static final Map<Integer, BaseBehavior> BY_ID = new HashMap<Integer, BaseBehavior>();
	private static final Map<String, BaseBehavior> BY_NAME = new HashMap<String, BaseBehavior>();
	private static final Map<Block, BaseBehavior> BY_BLOCK = new HashMap<Block, BaseBehavior>();

	private final Block block;
	private int id;
	private String registryName;

	protected BaseBehavior()
	{
		this(null);
	}

	BaseBehavior(Block block)
	{
		this.block = block;
	}

	public static BaseBehavior registerItem(int id, String name, BaseBehavior item)
	{
		item.id = id;
		item.registryName = name;
		BY_ID.put(id, item);
		BY_NAME.put(name, item);
		if (item.block != null)
		{
			BY_BLOCK.put(item.block, item);
		}
		return item;
	}

	/** The item of the block named by {@code nameOrId} (a registry name, else a numeric id), or null. */
	public static BaseBehavior findBlock(String nameOrId)
	{
		Block block = Block.getBlockFromName(nameOrId);
		if (block == null && nameOrId.matches("\\d{1,9}"))
		{
			block = Block.getBlockById(Integer.parseInt(nameOrId));
		}
		return getItemFromBlock(block);
	}

	/** The item of a block, or null. */
	public static BaseBehavior getItemFromBlock(Block block)
	{
		return block == null ? null : BY_BLOCK.get(block);
	}

	public static BaseBehavior getItemForBlock(Block block)
	{
		return getItemFromBlock(block);
	}

	public static BaseBehavior getItemStack(Block block)
	{
		return getItemFromBlock(block);
	}

	public static BaseBehavior getItemById(int id)
	{
		return BY_ID.get(id);
	}

	public static BaseBehavior getByName(String name)
	{
		return BY_NAME.get(name);
	}

	/** The block this item places, or null for an item that is no block. */
	public Block getBlock()
	{
		return block;
	}

	public int getId()
	{
		return id;
	}

	public String getRegistryName()
	{
		return registryName;
	}

	/** The shown name of a stack of this item. */
	public String getName(ItemStack stack)
	{
		return block != null ? block.getLocalizedName() : Block.displayName(registryName);
	}

	// Wear and what stays in the grid after crafting.

	private int maxDamage;
	private BaseBehavior containerItem;

	/** How much wear the item takes; 0 for an item that does not wear. */
	public int getMaxDamage()
	{
		return maxDamage;
	}

	public BaseBehavior setMaxDamage(int maxDamage)
	{
		this.maxDamage = maxDamage;
		return this;
	}

	/** An item that wears can be repaired. */
	public boolean isRepairable()
	{
		return maxDamage > 0;
	}

	/** The item left in the grid when this one is used up in crafting, or null. */
	public BaseBehavior getContainerItem()
	{
		return containerItem;
	}

	public boolean hasContainerItem()
	{
		return containerItem != null;
	}

	// Using an item on a block or in the air.

	protected final Random random = new Random();

	public BaseBehavior setName(String name)
	{
		return this;
	}

	public BaseBehavior setSoundType(SoundType soundType)
	{
		return this;
	}

	/** True when a stack of this item shows as special (it glints). */
	public boolean canStart(ItemStack stack)
	{
		return false;
	}

	/** A stack of one of the block's item. */
	public static ItemStack createStack(Block block)
	{
		return new ItemStack(getItemFromBlock(block));
	}

	/**
	 * The player uses the item on a face of a block. A block's item adds a layer to the same layer
	 * block, else places its block in the clicked block (if that one gives way) or next to the face;
	 * any other item does nothing here (PASS).
	 */
	public ResultType perform(Context context, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (block == null)
		{
			return ResultType.PASS;
		}
		ItemStack stack = context.getHeldItem(hand);
		BlockModel clicked = world.getBlockState(pos);
		if (clicked.getBlock() == block && block instanceof BaseBlock)
		{
			if (!((BaseBlock) block).addLayer(world, pos, clicked))
			{
				return ResultType.FAIL;
			}
			stack.stackSize--;
			return ResultType.SUCCESS;
		}
		BlockPos target = clicked.getBlock().isReplaceable(world, pos) ? pos : pos.offset(facing);
		if (!context.canPlace(target, facing, stack) || !world.getBlockState(target).getBlock().isReplaceable(world, target))
		{
			return ResultType.FAIL;
		}
		world.setBlockState(target, block.getDefaultState(), 3);
		stack.stackSize--;
		return ResultType.SUCCESS;
	}

	/** The player uses the item in the air (or at a block that did not take the use). */
	public ActionResultHolder prepare(World world, Context context, EnumHand hand)
	{
		return new ActionResultHolder(ResultType.PASS, context.getHeldItem(hand));
	}

	/** What the player looks at within 5 blocks: the first block that is not air, or a miss. */
	protected HitResult rayTrace(World world, Context context, boolean useLiquids)
	{
		PathNode eyes = context.getEyePosition();
		PathNode look = context.getLook();
		PathNode end = new PathNode(eyes.x + look.x * 5, eyes.y + look.y * 5, eyes.z + look.z * 5);
		return world.clip(eyes, end, useLiquids, false, false);
	}

	@Override
	public String toString()
	{
		return registryName;
	}

	// Items by block and ids as the renderers name them.

	/** The item of a block, under the name a renderer uses ({@link #getItemFromBlock}). */
	public static BaseBehavior forKey(Block block)
	{
		return getItemFromBlock(block);
	}

	public static int getItemId(BaseBehavior item)
	{
		return item.getId();
	}
}
