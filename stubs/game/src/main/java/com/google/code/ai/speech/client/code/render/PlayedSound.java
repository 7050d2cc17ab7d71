package com.google.code.ai.speech.client.code.render;

/** Stand-in for a sound the game plays: kept by the world so that it can be looked at. */
public class PlayedSound
{
	public final Instrument sound;
	public final SoundCategory category;
	public final double x;
	public final double y;
	public final double z;
	public final float volume;
	public final float pitch;

	public PlayedSound(Instrument sound, SoundCategory category, double x, double y, double z, float volume, float pitch)
	{
		this.sound = sound;
		this.category = category;
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
	}

	@Override
	public String toString()
	{
		return sound + " pitch " + pitch + " at (" + x + ", " + y + ", " + z + ")";
	}
}
