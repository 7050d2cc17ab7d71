package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's helpers on what a stack holds in its tag: its potion kind (under
 * {@code Potion}) and a list of item stacks (under {@code Items}).
 */
public final class CraftingUtil
{
	private CraftingUtil()
	{
	}

	/** The potion kind the stack holds, or null. */
	public static Key toKey(ItemStack stack)
	{
		return stack.hasTagCompound() ? Categories.byName(stack.getTagCompound().getString("Potion")) : null;
	}

	/** Gives the stack the potion kind {@code key} (none for null) and hands the stack back. */
	public static ItemStack resolve(ItemStack stack, Key key)
	{
		if (key != null)
		{
			stack.getOrCreateTag().putString("Potion", key.getName());
		}
		return stack;
	}

	/** The list of stacks that {@code stack} holds (empty if it holds none). */
	public static ItemStackList listOf(ItemStack stack)
	{
		return copyList(stack);
	}

	/** A copy of the list of stacks that {@code stack} holds: read from its tag, so a new list each time. */
	public static ItemStackList copyList(ItemStack stack)
	{
		CompoundTag items = stack.hasTagCompound() ? stack.getTagCompound().getCompound("Items") : new CompoundTag();
		ItemStackList list = ItemStackList.filled(items.size(), ItemStack.EMPTY);
		for (int i = 0; i < list.size(); i++)
		{
			CompoundTag item = items.getCompound(String.valueOf(i));
			list.set(i, new ItemStack(BaseBehavior.getItemById(item.getInt("id")), item.getInt("Count"), item.getInt("Damage")));
		}
		return list;
	}

	/** Sets the list of stacks that {@code stack} holds to {@code items}. */
	public static void setItems(ItemStack stack, ItemStackList items)
	{
		CompoundTag list = new CompoundTag();
		for (int i = 0; i < items.size(); i++)
		{
			CompoundTag item = new CompoundTag();
			item.putInt("id", items.get(i).getItem().getId());
			item.putInt("Count", items.get(i).getCount());
			item.putInt("Damage", items.get(i).getDamage());
			list.put(String.valueOf(i), item);
		}
		stack.getOrCreateTag().put("Items", list);
	}
}
