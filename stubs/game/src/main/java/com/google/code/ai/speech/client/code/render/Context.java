package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for the game's player: what each hand holds, abilities, counted statistics, the
 * player's own ender chest (made by {@link #enderChestFactory}, which a mod sets) and the
 * container it has open.
 */
public class Context extends Entity
{
	public static Supplier<BaseContainer> enderChestFactory;

	public final PlayerAbilities abilities = new PlayerAbilities();
	public final Inventory inventory = new Inventory();
	public final Map<String, Integer> stats = new HashMap<String, Integer>();
	public final List<String> playedSounds = new ArrayList<String>();
	public BaseContainer openContainer;
	public Menu openMenu;
	public int swings;
	private BaseContainer enderChest;

	public Context(World world)
	{
		super(world);
	}

	public ItemStack getHeldItem(EnumHand hand)
	{
		return hand == EnumHand.MAIN_HAND ? inventory.getItem(inventory.currentItem) : inventory.offHand;
	}

	public void setHeldItem(EnumHand hand, ItemStack stack)
	{
		if (hand == EnumHand.MAIN_HAND)
		{
			inventory.setItem(inventory.currentItem, stack);
		}
		else
		{
			inventory.offHand = stack;
		}
	}

	/** True when the player may change the block at {@code pos} from {@code facing} with the stack. */
	public boolean canPlace(BlockPos pos, EnumFacing facing, ItemStack stack)
	{
		return abilities.allowEdit;
	}

	public void swingArm(EnumHand hand)
	{
		swings++;
	}

	public void triggerAchievement(String stat)
	{
		stats.merge(stat, 1, Integer::sum);
	}

	public void playSound(String name)
	{
		playedSounds.add(name);
	}

	public BaseContainer getEnderChest()
	{
		if (enderChest == null && enderChestFactory != null)
		{
			enderChest = enderChestFactory.get();
		}
		return enderChest;
	}

	public void openContainer(BaseContainer container)
	{
		closeContainer();
		openContainer = container;
		container.startOpen(this);
	}

	public void closeContainer()
	{
		if (openContainer != null)
		{
			openContainer.stopOpen(this);
			openContainer = null;
		}
	}
}
