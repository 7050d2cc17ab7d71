package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's item whose copies count generations: a stack's tag keeps its
 * {@code generation} (0, the original, when it has none).
 */
public class TerminalCandidate extends BaseBehavior
{
	public static int getGeneration(ItemStack stack)
	{
		return stack.hasTagCompound() ? stack.getTagCompound().getInt("generation") : 0;
	}
}
