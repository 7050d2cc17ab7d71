package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's item stack: an item (null for an empty stack) and a count. */
public class ItemStack
{
	private final BaseBehavior item;
	public int stackSize;

	public ItemStack(BaseBehavior item)
	{
		this(item, 1);
	}

	public ItemStack(BaseBehavior item, int stackSize)
	{
		this.item = item;
		this.stackSize = stackSize;
	}

	public BaseBehavior getItem()
	{
		return item;
	}

	// The empty stack, damage, tag and shown name.

	/** The empty stack: the air item, none of it. */
	public static final ItemStack EMPTY = new ItemStack(BaseBehavior.getItemFromBlock(Block.getBlockById(0)), 0);

	private int damage;
	private CompoundTag tag;
	private String customName;

	public ItemStack(BaseBehavior item, int stackSize, int damage)
	{
		this(item, stackSize);
		this.damage = damage;
	}

	public BaseBehavior getBehavior()
	{
		return getItem();
	}

	/** True for no item, the air item or a count below 1. */
	public boolean isEmpty()
	{
		return item == null || item == EMPTY.item || stackSize <= 0;
	}

	public int getCount()
	{
		return stackSize;
	}

	public void setCount(int count)
	{
		stackSize = count;
	}

	public int getDamage()
	{
		return damage;
	}

	/** A stack that can still be used: not empty, and not worn through if its item wears. */
	public boolean isUsable()
	{
		return !isEmpty() && (item.getMaxDamage() == 0 || damage < item.getMaxDamage());
	}

	/** A copy with its own copy of the tag. */
	public ItemStack copy()
	{
		ItemStack copy = new ItemStack(item, stackSize, damage);
		copy.tag = tag == null ? null : tag.copy();
		copy.customName = customName;
		return copy;
	}

	public boolean hasCustomName()
	{
		return customName != null;
	}

	/** The name given to this stack, else its item's name. */
	public String getDisplayName()
	{
		return customName != null ? customName : item.getName(this);
	}

	public void setCustomName(String name)
	{
		customName = name;
	}

	public void setDisplayName(String name)
	{
		setCustomName(name);
	}

	public boolean hasTagCompound()
	{
		return tag != null;
	}

	public CompoundTag getTagCompound()
	{
		return tag;
	}

	public CompoundTag getTag()
	{
		return getTagCompound();
	}

	public void setTagCompound(CompoundTag tag)
	{
		this.tag = tag;
	}

	public void setTag(CompoundTag tag)
	{
		setTagCompound(tag);
	}

	/** The tag, made (empty) first if the stack has none. */
	public CompoundTag getOrCreateTag()
	{
		if (tag == null)
		{
			tag = new CompoundTag();
		}
		return tag;
	}

	// Wear from use, pieces taken off, saving to a tag.

	/** A stack read from a tag written by {@link #save}. */
	public ItemStack(CompoundTag saved)
	{
		this(BaseBehavior.getByName(saved.getString("id")), saved.getInt("Count"), saved.getInt("Damage"));
		if (saved.contains("tag"))
		{
			setTagCompound(saved.getCompound("tag").copy());
		}
	}

	/** Writes the item's name ("id"), "Count", "Damage" and the tag; hands the tag back. */
	public CompoundTag save(CompoundTag saved)
	{
		saved.putString("id", item == null ? "air" : item.getRegistryName());
		saved.putInt("Count", stackSize);
		saved.putInt("Damage", damage);
		if (tag != null)
		{
			saved.put("tag", tag.copy());
		}
		return saved;
	}

	/** Wears the stack by {@code amount}; an item that wears breaks (one fewer) past its most wear. */
	public void damage(int amount)
	{
		damage += amount;
		if (item != null && item.getMaxDamage() > 0 && damage > item.getMaxDamage())
		{
			stackSize--;
			damage = 0;
		}
	}

	/** Takes up to {@code count} off this stack and hands them back as a stack of their own. */
	public ItemStack getItemParticle(int count)
	{
		ItemStack piece = copy();
		piece.stackSize = Math.min(count, stackSize);
		stackSize -= piece.stackSize;
		return piece;
	}

	@Override
	public String toString()
	{
		return stackSize + "x" + item + (damage != 0 ? "@" + damage : "");
	}

	// Wear, kind and tag as the renderers read them.

	/** The remaining uses of the stack's item (none for an item that does not wear). */
	public int getDurability()
	{
		return item == null ? 0 : item.getMaxDamage() - damage;
	}

	/** The kind of the item within its id (its damage), e.g. a skull's type. */
	public int getMetadata()
	{
		return damage;
	}

	public int getRotation()
	{
		return getMetadata();
	}

	public boolean hasTag()
	{
		return hasTagCompound();
	}

	/** The compound under {@code key} in the stack's tag, or null. */
	public CompoundTag getTagElement(String key)
	{
		return tag != null && tag.hasKeyOfType(key, 10) ? tag.getCompound(key) : null;
	}
}
