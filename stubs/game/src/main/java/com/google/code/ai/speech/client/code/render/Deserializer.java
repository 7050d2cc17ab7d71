package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's template manager, which a loaded structure piece is handed (it holds no templates). */
public class Deserializer
{
}
