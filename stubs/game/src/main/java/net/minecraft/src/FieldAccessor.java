package net.minecraft.src;

import com.google.code.ai.speech.client.code.render.VertexFormat2;

/**
 * Stand-in for the shader add-on's access to fields of the game: {@link #formatField} is the
 * game's own block vertex format, which the add-on refills in place.
 */
public class FieldAccessor
{
	public static final FieldAccessor formatField = new FieldAccessor(new VertexFormat2());

	private final Object value;

	public FieldAccessor(Object value)
	{
		this.value = value;
	}

	public boolean exists()
	{
		return value != null;
	}

	public static Object getValue(FieldAccessor field)
	{
		return field.value;
	}
}
