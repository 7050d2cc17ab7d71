package com.google.code.ai.speech.client.code.render;

/**
 * The generic vertex attribute locations that the streamed attributes of the extended vertex
 * layout ({@link FormatFactory}) are handed to a shader under: the quad's mean UV, its tangent
 * words and its block state words.
 */
public final class AttribLocations
{
	public static final int STATE_ATTRIB = 10;
	public static final int UV_ATTRIB = 11;
	public static final int TANGENT_ATTRIB = 12;

	private AttribLocations()
	{
	}
}
