package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's shield model: a plate and a handle, drawn at one pixel = 1/16. */
public class ModelRenderer extends BaseModel
{
	private final ModelPart plate;
	private final ModelPart handle;

	public ModelRenderer()
	{
		plate = new ModelPart(this, 0, 0).addBox(-6f, -11f, -2f, 12, 22, 1, 0f);
		handle = new ModelPart(this, 26, 0).addBox(-1f, -3f, -1f, 2, 6, 6, 0f);
	}

	public void render()
	{
		plate.render(0.0625f);
		handle.render(0.0625f);
	}
}
