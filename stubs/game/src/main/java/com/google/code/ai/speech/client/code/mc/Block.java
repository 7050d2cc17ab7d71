package com.google.code.ai.speech.client.code.mc;

/**
 * Stand-in for the game's block type under the name the rail code uses: the game's blocks
 * ({@code render.Block}) extend it, so a rail's neighbour may be any block.
 */
public abstract class Block
{
}
