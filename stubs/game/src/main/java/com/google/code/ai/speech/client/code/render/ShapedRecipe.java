/*
 * Tries the pattern only as written, at each offset in the grid, unlike the game, which also tries
 * it mirrored left to right, so a lopsided pattern matches fewer grids here.
 */
package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's shaped recipe: a width by height pattern of ingredients that may stand
 * anywhere in the grid, every other slot empty. An ingredient of damage {@link Short#MAX_VALUE}
 * takes its item at any damage.
 */
public class ShapedRecipe implements Recipe
{
	private final int width;
	private final int height;
	private final ItemStack[] ingredients;
	private final ItemStack output;

	public ShapedRecipe(int width, int height, ItemStack[] ingredients, ItemStack output)
	{
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.output = output;
	}

	@Override
	public boolean matches(CraftingGrid grid, World world)
	{
		for (int left = 0; left + width <= grid.getWidth(); left++)
		{
			for (int top = 0; top + height <= grid.getHeight(); top++)
			{
				if (matchesAt(grid, left, top))
				{
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchesAt(CraftingGrid grid, int left, int top)
	{
		for (int x = 0; x < grid.getWidth(); x++)
		{
			for (int y = 0; y < grid.getHeight(); y++)
			{
				int px = x - left;
				int py = y - top;
				ItemStack wanted = px >= 0 && px < width && py >= 0 && py < height ? ingredients[px + py * width] : ItemStack.EMPTY;
				ItemStack stack = grid.getItem(x, y);
				if (wanted.isEmpty() ? !stack.isEmpty()
					: stack.getItem() != wanted.getItem() || wanted.getDamage() != Short.MAX_VALUE && wanted.getDamage() != stack.getDamage())
				{
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack getCraftingResult(CraftingGrid grid)
	{
		return output.copy();
	}

	@Override
	public ItemStackList getRemainingItems(CraftingGrid grid)
	{
		ItemStackList remaining = ItemStackList.filled(grid.getSize(), ItemStack.EMPTY);
		for (int slot = 0; slot < remaining.size(); slot++)
		{
			BaseBehavior item = grid.getStack(slot).getItem();
			if (item.hasContainerItem())
			{
				remaining.set(slot, new ItemStack(item.getContainerItem()));
			}
		}
		return remaining;
	}
}
