package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's hook of a server world that places an entity arriving through a portal
 * and forgets old portal places; a mod hands its own to {@link ServerWorld#teleporter}.
 */
public interface Teleporter
{
	void moveToPortal(Entity entity, float yaw);

	void cleanupCache(long worldTime);
}
