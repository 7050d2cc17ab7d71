package com.google.code.ai.speech.client.code.render;

/** Something that happened in the game, handed to each module's {@code onEvent}. */
public class Event
{
}
