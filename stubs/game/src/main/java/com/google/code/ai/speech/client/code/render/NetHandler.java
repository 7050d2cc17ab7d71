package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's network handler: the side that a received packet is handed to. */
public interface NetHandler
{
}
