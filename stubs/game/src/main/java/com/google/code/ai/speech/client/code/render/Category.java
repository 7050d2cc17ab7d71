package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's item category: an item that stands for a whole kind of stack (the potion
 * forms: drink, splash, lingering), and the group a mod's module is filed under ({@link #Combat}).
 */
public class Category extends BaseBehavior
{
	public static final Category Combat = new Category();
}
