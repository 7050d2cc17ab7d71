/*
 * Runs the crafting recipes registered by the mod's start against grids built in the test. All
 * tests share one recipe book and use a world that holds map data. A game is launched once for the
 * class so the recipes exist. Each test then checks one recipe kind for what it produces and for
 * the grids it must refuse, which craft as an empty stack.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Crafting with the recipes the mod's start registers (needs a display: xvfb-run -a). */
public class RecipesTest
{
	private static Minecraft game;
	/**
	 * The singleton book is shared across tests, while the world is new for each test instance
	 * JUnit creates, so map data set in one test does not reach another.
	 */
	private final GridSetter book = GridSetter.getInstance();
	private final World world = new World();

	@BeforeClass
	public static void launch() throws Exception
	{
		GameTestBase.nativesLoad();
		game = Minecraft.launch(Files.createTempDirectory("recipes").toFile(), ModStart.class.getName());
	}

	@AfterClass
	public static void shutdown()
	{
		if (game != null)
			game.shutdown();
	}

	private static ItemStack stack(BaseBehavior item)
	{
		return new ItemStack(item);
	}

	private ItemStack craft(int size, ItemStack... stacks)
	{
		// Builds a square grid of the given side from the stacks in order; null marks an empty
		// cell.
		return book.craft(new CraftingGrid(size, size, stacks), world);
	}

	private static ItemStack[] ring(BaseBehavior ring, ItemStack center)
	{
		// Fills a 3 × 3 grid with the ring item except index 4, the middle cell, which gets the
		// given centre.
		ItemStack[] grid = new ItemStack[9];
		for (int i = 0; i < 9; i++)
		{
			grid[i] = i == 4 ? center : stack(ring);
		}
		return grid;
	}

	@Test
	public void mapCloning()
	{
		ItemStack map = new ItemStack(ItemIds.FILLED_MAP, 1, 7);
		map.setCustomName("Home");
		// One filled map plus two empty maps makes 3 copies that keep the map's damage 7 and its
		// custom name.
		ItemStack copies = craft(3, stack(ItemIds.EMPTY_MAP), null, map, stack(ItemIds.EMPTY_MAP));
		assertEquals(ItemIds.FILLED_MAP, copies.getItem());
		assertEquals(3, copies.getCount());
		assertEquals(7, copies.getDamage());
		assertEquals("Home", copies.getDisplayName());
		// Refused: two filled maps, a filled map alone, another item such as paper in the grid,
		// and an empty grid.
		assertTrue(craft(3, map, map, stack(ItemIds.EMPTY_MAP)).isEmpty());
		assertTrue(craft(3, map).isEmpty());
		assertTrue(craft(3, map, stack(ItemIds.EMPTY_MAP), stack(ItemIds.PAPER)).isEmpty());
		assertTrue(craft(3).isEmpty());
	}

	@Test
	public void mapExtending()
	{
		MapData data = new MapData();
		data.scale = 3;
		// The map with damage 2 finds its data under the name map_2, so the damage links the item
		// to this entry.
		world.setMapData("map_2", data);
		ItemStack[] grid = ring(ItemIds.PAPER, new ItemStack(ItemIds.FILLED_MAP, 1, 2));
		ItemStack extended = craft(3, grid);
		assertEquals(1, extended.getCount());
		assertEquals(2, extended.getDamage());
		// The crafted map keeps its damage and is marked with scale direction 1 in its tag.
		assertEquals(1, extended.getTagCompound().getInt("map_scale_direction"));
		data.scale = 4;
		// Scale 4 can no longer be extended, where scale 3 could.
		assertTrue(craft(3, grid).isEmpty());
		data.scale = 0;
		data.decorations.put("a", new MapDecoration(MapDecorationType.MANSION));
		// Even at scale 0, a map marked with a mansion decoration is refused.
		assertTrue(craft(3, grid).isEmpty());
		// A fresh world has no map_2 data, so the same grid crafts nothing.
		assertTrue(book.craft(new CraftingGrid(3, 3, grid), new World()).isEmpty());
	}

	@Test
	public void patternCarriesTheCentersItems()
	{
		ItemStack center = stack(ItemIds.CENTER_ITEM);
		ItemStackList held = ItemStackList.filled(1, stack(ItemIds.SUGAR));
		// The centre item carries a list holding one sugar stack, which has to come through onto
		// the result.
		CraftingUtil.setItems(center, held);
		ItemStack result = craft(3, ring(ItemIds.RING_ITEM, center));
		assertEquals(ItemIds.RING_RESULT_ITEM, result.getItem());
		// Eight ring items around the centre give a count of 8.
		assertEquals(8, result.getCount());
		assertEquals(ItemIds.SUGAR, CraftingUtil.copyList(result).get(0).getItem());
		ItemStack[] gap = ring(ItemIds.RING_ITEM, center);
		gap[0] = null;
		// Any empty cell in the ring breaks the pattern.
		assertTrue(craft(3, gap).isEmpty());
		assertFalse(new PatternRecipe().matches(new CraftingGrid(2, 2, stack(ItemIds.RING_ITEM)), world));
	}

	@Test
	public void repairAddsDurabilityAndABonus()
	{
		// Two helmets of the same kind at damage 80 and 70 combine into one at damage 45, lower
		// than either part.
		assertEquals(45, craft(2, new ItemStack(ItemIds.HELMET_1, 1, 80), null, new ItemStack(ItemIds.HELMET_1, 1, 70)).getDamage());
		ItemStack repaired = craft(3, new ItemStack(ItemIds.BOOTS_3, 1, 30), new ItemStack(ItemIds.BOOTS_3, 1, 50));
		assertEquals(ItemIds.BOOTS_3, repaired.getItem());
		assertEquals(0, repaired.getDamage());
		// Refused: two different helmet kinds, three helmets instead of two, and items that take
		// no damage.
		assertTrue(craft(2, new ItemStack(ItemIds.HELMET_1, 1, 80), new ItemStack(ItemIds.HELMET_2, 1, 70)).isEmpty());
		ItemStack worn = new ItemStack(ItemIds.HELMET_1, 1, 80);
		assertTrue(craft(2, worn, worn, worn).isEmpty());
		assertTrue(craft(2, stack(ItemIds.SUGAR), stack(ItemIds.SUGAR)).isEmpty());
	}

	@Test
	public void copiesCountGenerations()
	{
		ItemStack original = stack(ItemIds.TARGET);
		original.setCustomName("Notes");
		// The target between two fillers yields 2 copies.
		CraftingGrid grid = new CraftingGrid(3, 3, stack(ItemIds.FILLER), original, stack(ItemIds.FILLER));
		ItemStack copies = book.craft(grid, world);
		assertEquals(2, copies.getCount());
		assertEquals(1, TerminalCandidate.getGeneration(copies));
		assertEquals("Notes", copies.getDisplayName());
		// Crafting leaves the original at generation 0 and hands it back as the remaining item in
		// its own cell, index 1.
		assertEquals(0, TerminalCandidate.getGeneration(original));
		assertEquals(original.getItem(), book.findMatchingRecipe(grid, world).getRemainingItems(grid).get(1).getItem());
		ItemStack second = craft(3, copies, stack(ItemIds.FILLER));
		assertEquals(2, TerminalCandidate.getGeneration(second));
		// A generation 2 copy cannot be copied again; two originals, or an original with no
		// filler, are refused as well.
		assertTrue(craft(3, second, stack(ItemIds.FILLER)).isEmpty());
		assertTrue(craft(3, original, original, stack(ItemIds.FILLER)).isEmpty());
		assertTrue(craft(3, original).isEmpty());
	}

	@Test
	public void armourTemplates()
	{
		ItemStack m = stack(ItemIds.MATERIAL_3);
		// Material 3 laid out in the helmet, chestplate, leggings and boots shapes gives the
		// matching level 3 piece; the boots grid passes only six stacks, leaving the bottom row
		// empty.
		assertEquals(ItemIds.HELMET_3, craft(3, null, null, null, m, m, m, m, null, m).getItem());
		assertEquals(ItemIds.CHESTPLATE_3, craft(3, m, null, m, m, m, m, m, m, m).getItem());
		assertEquals(ItemIds.LEGGINGS_3, craft(3, m, m, m, m, null, m, m, null, m).getItem());
		assertEquals(ItemIds.BOOTS_3, craft(3, m, null, m, m, null, m).getItem());
		// One cell of another material spoils the pattern.
		assertTrue(craft(3, m, m, stack(ItemIds.MATERIAL_1), m, null, m).isEmpty());
	}
}
