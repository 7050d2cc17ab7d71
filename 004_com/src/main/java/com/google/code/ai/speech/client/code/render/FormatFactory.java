package com.google.code.ai.speech.client.code.render;

/**
 * The extended vertex layout used while shaders are on: the block layout (position, colour, UV,
 * light map UV, normal and padding: 28 bytes) followed by the words {@link VertexStreamer} fills,
 * the quad's mean UV (two floats at byte 32), its tangent (four shorts at 40) and its block state
 * (four shorts at 48), 56 bytes in all.
 */
public final class FormatFactory
{
	private FormatFactory()
	{
	}

	public static VertexFormat2 createPrimaryFormat()
	{
		VertexFormat2 format = new VertexFormat2();
		format.addElement(VertexFormats.positionElement);
		format.addElement(VertexFormats.colorElement);
		format.addElement(VertexFormats.uvElement);
		format.addElement(VertexFormats.uvShortElement);
		format.addElement(VertexFormats.normalElement);
		format.addElement(VertexFormats.paddingElement);
		format.addElement(new VertexElement(0, ElementType.FLOAT, ElementUsage.PADDING, 2));
		format.addElement(new VertexElement(0, ElementType.SHORT, ElementUsage.PADDING, 4));
		format.addElement(new VertexElement(0, ElementType.SHORT, ElementUsage.PADDING, 4));
		return format;
	}

	public static VertexFormat2 createSecondaryFormat()
	{
		return createPrimaryFormat();
	}
}
