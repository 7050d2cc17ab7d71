package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's table of blocks under its other name. */
public class Blocks extends Constants
{
}
