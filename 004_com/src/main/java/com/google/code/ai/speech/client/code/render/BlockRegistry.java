package com.google.code.ai.speech.client.code.render;

/** The X-ray block list under the names the other versions of the add screen and its list use. */
public class BlockRegistry
{
	public static XRayManager getRegistry()
	{
		return XRayManager.getInstance();
	}
}
