package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's outcome of using an item or block. */
public enum ResultType
{
	SUCCESS, PASS, FAIL
}
