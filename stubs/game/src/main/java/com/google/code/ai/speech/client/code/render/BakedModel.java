package com.google.code.ai.speech.client.code.render;

import java.util.EnumMap;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

/**
 * Stand-in for the game's baked model of an item or a block: whether it is drawn in three
 * dimensions, and its transform for each place ({@link #ground} on the ground). Without its art
 * it is drawn as a blank unit square ({@link ItemRenderer}) or cube ({@link BlockRenderer}).
 */
public class BakedModel
{
	public final ItemTransform ground;
	private final boolean gui3d;
	private final Map<TransformType, ItemTransform> transforms = new EnumMap<TransformType, ItemTransform>(TransformType.class);

	public BakedModel(boolean gui3d)
	{
		this.gui3d = gui3d;
		for (TransformType type : TransformType.values())
		{
			transforms.put(type, new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1f, 1f, 1f)));
		}
		// On the ground an item is shown at half its size.
		ground = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(0.5f, 0.5f, 0.5f));
		transforms.put(TransformType.GROUND, ground);
	}

	public boolean isGui3d()
	{
		return gui3d;
	}

	public ItemTransform getTransform(TransformType type)
	{
		return transforms.get(type);
	}

	public void applyTransform(TransformType type)
	{
		getTransform(type).apply();
	}
}
