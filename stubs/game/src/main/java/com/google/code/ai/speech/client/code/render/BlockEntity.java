package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's block entity under the name its renderers use: what a
 * {@link BaseRenderer} draws. The game's block entities ({@link TileEntity}) are ones.
 */
public class BlockEntity
{
}
