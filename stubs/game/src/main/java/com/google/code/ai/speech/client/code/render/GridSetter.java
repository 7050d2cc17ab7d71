package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's recipe book: the recipes a crafting grid is checked against, in the order
 * they were added. The game has one ({@link #getInstance}); mods add theirs at start.
 */
public class GridSetter
{
	private static final GridSetter INSTANCE = new GridSetter();

	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public static GridSetter getInstance()
	{
		return INSTANCE;
	}

	public void addRecipe(Recipe recipe)
	{
		recipes.add(recipe);
	}

	/**
	 * Adds a shaped recipe: each string of {@code rows} is one row of the pattern, {@code key} in it
	 * stands for {@code ingredient}, a space for an empty slot.
	 */
	public void addPattern(ItemStack result, String[] rows, char key, BaseBehavior ingredient)
	{
		int width = rows[0].length();
		ItemStack[] ingredients = new ItemStack[width * rows.length];
		for (int y = 0; y < rows.length; y++)
		{
			for (int x = 0; x < width; x++)
			{
				ingredients[x + y * width] = rows[y].charAt(x) == key ? new ItemStack(ingredient) : ItemStack.EMPTY;
			}
		}
		addRecipe(new ShapedRecipe(width, rows.length, ingredients, result));
	}

	public List<Recipe> getRecipes()
	{
		return recipes;
	}

	/** The first recipe that matches the grid, or null. */
	public Recipe findMatchingRecipe(CraftingGrid grid, World world)
	{
		for (Recipe recipe : recipes)
		{
			if (recipe.matches(grid, world))
			{
				return recipe;
			}
		}
		return null;
	}

	/** What the grid crafts into: the first matching recipe's result, else an empty stack. */
	public ItemStack craft(CraftingGrid grid, World world)
	{
		Recipe recipe = findMatchingRecipe(grid, world);
		return recipe == null ? ItemStack.EMPTY : recipe.getCraftingResult(grid);
	}
}
