package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's banner block entity, filled from an item: {@link #render} takes the
 * item's "BlockEntityTag" compound, whose "Skin", "Cape" and "Elytra" strings name the layers of
 * its pattern.
 */
public class EntityModelRenderer extends TileEntity
{
	private CompoundTag pattern = new CompoundTag();

	public void render(ItemStack stack, boolean shield)
	{
		CompoundTag tag = stack.getTagElement("BlockEntityTag");
		pattern = tag != null ? tag : new CompoundTag();
	}

	public String getSkin()
	{
		return pattern.getString("Skin");
	}

	public String getCape()
	{
		return pattern.getString("Cape");
	}

	public String getElytra()
	{
		return pattern.getString("Elytra");
	}
}
