package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's fixer of command block cart data of older versions. */
public class MinecartFixer
{
}
