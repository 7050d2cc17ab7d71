/*
 * Ids are handed out from 256 in the order the fields are declared, so moving or adding a field
 * shifts every later id, where the game's own items keep fixed ids.
 */
package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's table of its items, each registered by name (ids from 256 on). */
public final class ItemIds
{
	private static int nextId = 256;

	public static final BaseBehavior PAPER = item("paper", new BaseBehavior());
	public static final BaseBehavior EMPTY_MAP = item("empty_map", new BaseBehavior());
	public static final MapItem FILLED_MAP = item("filled_map", new MapItem());
	public static final BaseBehavior RING_ITEM = item("ring_item", new BaseBehavior());
	public static final BaseBehavior CENTER_ITEM = item("center_item", new BaseBehavior());
	public static final BaseBehavior RING_RESULT_ITEM = item("ring_result_item", new BaseBehavior());
	public static final TerminalCandidate TARGET = item("target", new TerminalCandidate());
	public static final BaseBehavior FILLER = item("filler", new BaseBehavior());

	public static final BaseBehavior MATERIAL_1 = item("material_1", new BaseBehavior());
	public static final BaseBehavior MATERIAL_2 = item("material_2", new BaseBehavior());
	public static final BaseBehavior MATERIAL_3 = item("material_3", new BaseBehavior());
	public static final BaseBehavior MATERIAL_4 = item("material_4", new BaseBehavior());
	public static final BaseBehavior HELMET_1 = item("helmet_1", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior HELMET_2 = item("helmet_2", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior HELMET_3 = item("helmet_3", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior HELMET_4 = item("helmet_4", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior CHESTPLATE_1 = item("chestplate_1", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior CHESTPLATE_2 = item("chestplate_2", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior CHESTPLATE_3 = item("chestplate_3", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior CHESTPLATE_4 = item("chestplate_4", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior LEGGINGS_1 = item("leggings_1", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior LEGGINGS_2 = item("leggings_2", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior LEGGINGS_3 = item("leggings_3", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior LEGGINGS_4 = item("leggings_4", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior BOOTS_1 = item("boots_1", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior BOOTS_2 = item("boots_2", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior BOOTS_3 = item("boots_3", new BaseBehavior().setMaxDamage(100));
	public static final BaseBehavior BOOTS_4 = item("boots_4", new BaseBehavior().setMaxDamage(100));

	public static final Category POTIONITEM = item("potion", new Category());
	public static final Category SPLASH_POTION = item("splash_potion", new Category());
	public static final Category LINGERING_POTION = item("lingering_potion", new Category());
	public static final BaseBehavior NETHER_WART = item("nether_wart", new BaseBehavior());
	public static final BaseBehavior GOLDEN_CARROT = item("golden_carrot", new BaseBehavior());
	public static final BaseBehavior REDSTONE = item("redstone", new BaseBehavior());
	public static final BaseBehavior FERMENTED_SPIDER_EYE = item("fermented_spider_eye", new BaseBehavior());
	public static final BaseBehavior RABBIT_FOOT = item("rabbit_foot", new BaseBehavior());
	public static final BaseBehavior GLOWSTONE_DUST = item("glowstone_dust", new BaseBehavior());
	public static final BaseBehavior MAGMA_CREAM = item("magma_cream", new BaseBehavior());
	public static final BaseBehavior SUGAR = item("sugar", new BaseBehavior());
	public static final BaseBehavior FISH = item("fish", new BaseBehavior());
	public static final BaseBehavior SPECKLED_MELON = item("speckled_melon", new BaseBehavior());
	public static final BaseBehavior SPIDER_EYE = item("spider_eye", new BaseBehavior());
	public static final BaseBehavior GHAST_TEAR = item("ghast_tear", new BaseBehavior());
	public static final BaseBehavior BLAZE_POWDER = item("blaze_powder", new BaseBehavior());
	public static final BaseBehavior GUNPOWDER = item("gunpowder", new BaseBehavior());
	public static final BaseBehavior DRAGON_BREATH = item("dragon_breath", new BaseBehavior());

	// Items that the mod's blocks, items and entities use.
	public static final BaseBehavior FRAME_ITEM = item("frame_item", new BaseBehavior());
	/** Lights fire next to the face of the block it is used on. */
	public static final BaseBehavior IGNITER_ITEM = item("igniter", new IgniterItem());
	public static final BaseBehavior MINECART = item("minecart", new BaseBehavior());

	// The items drawn by a block entity's renderer.
	public static final BaseBehavior ENTITY = item("banner", new BaseBehavior());
	public static final BaseBehavior BLOCK_ENTITY = item("shield", new BaseBehavior().setMaxDamage(336));
	public static final BaseBehavior SKULL = item("skull", new BaseBehavior());

	private ItemIds()
	{
	}

	private static <T extends BaseBehavior> T item(String name, T item)
	{
		BaseBehavior.registerItem(nextId++, name, item);
		return item;
	}
}
