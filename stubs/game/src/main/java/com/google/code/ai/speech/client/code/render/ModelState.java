package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's render state of an entity, which a model is posed from. */
public interface ModelState
{
}
