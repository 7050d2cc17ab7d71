package com.google.code.ai.speech.client.code.render;

/** Where the add screen puts the block it found: the list of the manager screen it was opened from. */
public class BlockSettings
{
	/** A list that the add screen can add a block (given as its item) to. */
	public interface BlockManager
	{
		void addBlock(BaseBehavior block);
	}

	/** The item manager's list when the open screen came from the item manager, else the X-ray block list. */
	public static BlockManager getBlockManager()
	{
		GuiScreen screen = Minecraft.getMinecraft().currentScreen;
		GuiScreen parent = screen instanceof BaseScreen ? ((BaseScreen)screen).getParentScreen() : null;
		if (parent instanceof ItemManagerScreen)
		{
			return ItemManager.getInstance();
		}
		return XRayManager.getInstance();
	}
}
