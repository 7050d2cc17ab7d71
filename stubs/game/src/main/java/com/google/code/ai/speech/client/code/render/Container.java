package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's container: numbered slots of item stacks. A container that is an entity
 * (or has one) hands it back from {@link #getEntity}; a click on one of its parts is dispatched to
 * that entity.
 */
public interface Container
{
	int getContainerSize();

	ItemStack getItem(int slot);

	default Entity getEntity()
	{
		return null;
	}

	/** A click on one of this container's parts: the container's entity takes it, or nothing does. */
	default boolean dispatchClick(Entity part, Point point, float elapsedTime)
	{
		Entity entity = getEntity();
		return entity != null && entity.handleClick(point, elapsedTime);
	}
}
