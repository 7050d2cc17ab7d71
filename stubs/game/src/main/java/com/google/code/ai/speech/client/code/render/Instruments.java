package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's table of sounds: the five note block instruments and an explosion. */
public final class Instruments
{
	public static final Instrument INSTRUMENT_1 = new Instrument("harp");
	public static final Instrument INSTRUMENT_2 = new Instrument("basedrum");
	public static final Instrument INSTRUMENT_3 = new Instrument("snare");
	public static final Instrument INSTRUMENT_4 = new Instrument("hat");
	public static final Instrument INSTRUMENT_5 = new Instrument("bass");
	public static final Instrument EXPLOSION = new Instrument("explosion");

	private Instruments()
	{
	}
}
