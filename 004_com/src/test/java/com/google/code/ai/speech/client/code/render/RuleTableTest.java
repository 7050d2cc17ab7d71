/*
 * Brews potions through the rule table the mod's start sets up, after one game launch for the
 * class. One test walks a chain of brews from water. The other checks that an ingredient with no
 * rule for a potion leaves it as it was.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Brewing through the rules the mod's start sets up (needs a display: xvfb-run -a). */
public class RuleTableTest
{
	private static Minecraft game;

	@BeforeClass
	public static void launch() throws Exception
	{
		GameTestBase.nativesLoad();
		game = Minecraft.launch(Files.createTempDirectory("rules").toFile(), ModStart.class.getName());
	}

	@AfterClass
	public static void shutdown()
	{
		if (game != null)
			game.shutdown();
	}

	/**
	 * Takes the potion first and the ingredient second, while RuleTable.resolve takes them the
	 * other way round.
	 */
	private static ItemStack brew(ItemStack potion, BaseBehavior ingredient)
	{
		return RuleTable.resolve(new ItemStack(ingredient), potion);
	}

	@Test
	public void brewsFromWaterToTwoPotions()
	{
		// Water is a plain potion item keyed to the WATER category.
		ItemStack water = CraftingUtil.resolve(new ItemStack(ItemIds.POTIONITEM), Categories.WATER);
		assertTrue(RuleTable.matches(new ItemStack(ItemIds.NETHER_WART)));
		assertTrue(RuleTable.isReachable(water, new ItemStack(ItemIds.NETHER_WART)));
		// Nether wart turns water into awkward, the base for the next steps.
		ItemStack awkward = brew(water, ItemIds.NETHER_WART);
		assertSame(Categories.AWKWARD, CraftingUtil.toKey(awkward));
		ItemStack nightVision = brew(awkward, ItemIds.GOLDEN_CARROT);
		assertSame(Categories.NIGHT_VISION, CraftingUtil.toKey(nightVision));
		// Redstone on night vision gives the long version.
		assertSame(Categories.LONG_NIGHT_VISION, CraftingUtil.toKey(brew(nightVision, ItemIds.REDSTONE)));
		// The pufferfish preset enters as a ready stack instead of through brew.
		ItemStack breathing = RuleTable.resolve(Presets.PUFFERFISH.getSyringeStack(), awkward);
		assertSame(Categories.WATER_BREATHING, CraftingUtil.toKey(breathing));
		// Gunpowder and then dragon breath change the item to a lingering potion but keep the
		// water breathing key.
		ItemStack lingering = brew(brew(breathing, ItemIds.GUNPOWDER), ItemIds.DRAGON_BREATH);
		assertEquals(ItemIds.LINGERING_POTION, lingering.getItem());
		assertSame(Categories.WATER_BREATHING, CraftingUtil.toKey(lingering));
	}

	@Test
	public void unreachableLeavesThePotionAsItIs()
	{
		ItemStack water = CraftingUtil.resolve(new ItemStack(ItemIds.POTIONITEM), Categories.WATER);
		assertFalse(RuleTable.isReachable(water, new ItemStack(ItemIds.GOLDEN_CARROT)));
		// An unreachable brew returns the very same stack, as assertSame checks.
		assertSame(water, RuleTable.resolve(new ItemStack(ItemIds.GOLDEN_CARROT), water));
		ItemStack awkward = brew(water, ItemIds.NETHER_WART);
		// Fish on awkward keeps it awkward.
		assertSame(Categories.AWKWARD, CraftingUtil.toKey(brew(awkward, ItemIds.FISH)));
		assertFalse(RuleTable.isReachable(new ItemStack(ItemIds.PAPER), new ItemStack(ItemIds.NETHER_WART)));
		assertFalse(RuleTable.matches(new ItemStack(ItemIds.PAPER)));
		// Brewing onto an empty stack gives an empty result.
		assertTrue(RuleTable.resolve(new ItemStack(ItemIds.NETHER_WART), ItemStack.EMPTY).isEmpty());
	}
}
