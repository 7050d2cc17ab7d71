package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's block drawer, which reads the blocks of a world. */
public class ModelRenderer2
{
	public ModelRenderer2(World blockAccess)
	{
	}
}
