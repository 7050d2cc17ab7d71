package com.google.code.ai.speech.client.code.render;

import java.util.Iterator;

/** Stand-in for the game's iterator over the values of a number-keyed map, which can remove. */
public interface CacheIterator extends Iterator<Object>
{
}
