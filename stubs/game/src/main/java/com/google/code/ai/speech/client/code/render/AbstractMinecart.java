package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the game's minecart that carries a container: its slots are saved as "Items" (each
 * stack with its "Slot"); a player's use opens its menu; when it is broken its contents spill out
 * through {@link #contentsSpiller} (a mod hands its own in), else they are dropped as items.
 */
public abstract class AbstractMinecart extends MinecartEntityBase implements Container
{
	public static BiConsumer<Entity, Container> contentsSpiller;

	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public AbstractMinecart(World world)
	{
		super(world);
	}

	public AbstractMinecart(World world, double x, double y, double z)
	{
		super(world, x, y, z);
	}

	private void fill()
	{
		while (items.size() < getContainerSize())
		{
			items.add(ItemStack.EMPTY);
		}
	}

	@Override
	public abstract int getContainerSize();

	@Override
	public ItemStack getItem(int slot)
	{
		fill();
		return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
	}

	public void setItem(int slot, ItemStack stack)
	{
		fill();
		items.set(slot, stack);
	}

	@Override
	public Entity getEntity()
	{
		return this;
	}

	public abstract Menu createMenu(Inventory playerInventory, Context context);

	/** Checks the player before the cart's menu opens (a loot table would be filled here; the stand-in has none). */
	protected void verifyContext(Context context)
	{
	}

	@Override
	public boolean processInteract(Context context, EnumHand hand)
	{
		context.openMenu = createMenu(context.inventory, context);
		return true;
	}

	@Override
	public void destroy(Point source)
	{
		super.destroy(source);
		if (contentsSpiller != null)
		{
			contentsSpiller.accept(this, this);
		}
		else
		{
			for (int i = 0; i < getContainerSize(); i++)
			{
				if (!getItem(i).isEmpty())
				{
					spawnAtLocation(getItem(i), getItem(i).stackSize, 0.0F);
				}
			}
		}
	}

	@Override
	protected void writeAdditional(CompoundTag tag)
	{
		super.writeAdditional(tag);
		ListTag list = new ListTag();
		for (int i = 0; i < getContainerSize(); i++)
		{
			if (!getItem(i).isEmpty())
			{
				CompoundTag slot = new CompoundTag();
				slot.setByte("Slot", (byte) i);
				getItem(i).save(slot);
				list.add(slot);
			}
		}
		tag.put("Items", list);
	}

	@Override
	protected void readAdditional(CompoundTag tag)
	{
		super.readAdditional(tag);
		ListTag list = tag.getList("Items");
		for (int i = 0; i < list.size(); i++)
		{
			CompoundTag slot = list.getCompound(i);
			int index = slot.getByte("Slot") & 255;
			if (index < getContainerSize())
			{
				setItem(index, new ItemStack(slot));
			}
		}
	}
}
