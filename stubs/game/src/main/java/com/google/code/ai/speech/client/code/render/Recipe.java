package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's crafting recipe. The game asks a recipe whether a crafting grid matches,
 * what it makes of it, how many slots it needs, its plain output and what stays in the grid. Mods
 * name these calls in three ways; a recipe writes one of each and the others hand on to it.
 */
public interface Recipe
{
	default boolean matches(CraftingGrid grid, World world)
	{
		return matchesPattern(grid, world);
	}

	default boolean matchesPattern(CraftingGrid grid, World world)
	{
		return matches(grid, world);
	}

	default ItemStack getCraftingResult(CraftingGrid grid)
	{
		return assemble(grid);
	}

	default ItemStack assemble(CraftingGrid grid)
	{
		return findPattern(grid);
	}

	default ItemStack findPattern(CraftingGrid grid)
	{
		return getCraftingResult(grid);
	}

	default int getRecipeSize()
	{
		return getGridSize();
	}

	default int getGridSize()
	{
		return getWeight();
	}

	default int getWeight()
	{
		return getRecipeSize();
	}

	default ItemStack getRecipeOutput()
	{
		return getOutput();
	}

	default ItemStack getOutput()
	{
		return getEmptyStack();
	}

	default ItemStack getEmptyStack()
	{
		return getRecipeOutput();
	}

	default ItemStackList getRemainingItems(CraftingGrid grid)
	{
		return collectPatterns(grid);
	}

	default ItemStackList collectPatterns(CraftingGrid grid)
	{
		return getRemainingItems(grid);
	}
}
