package com.google.code.ai.speech.client.code.render;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Launches the stand-in game with the mod's start (needs a display: xvfb-run -a). */
public abstract class GameTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Minecraft game;

	@BeforeClass
	public static void nativesLoad()
	{
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("LWJGL 2.9.3's natives load on x86-64 only; not drawing on " + arch, arch.equals("amd64") || arch.equals("x86_64"));
	}

	@Before
	public void launch() throws Exception
	{
		XRayManager.getInstance().getBlocks().clear();
		ItemManager.getInstance().getItems().clear();
		game = Minecraft.launch(folder.getRoot(), ModStart.class.getName());
	}

	@After
	public void shutdown()
	{
		game.shutdown();
	}

	/** Count of pixels of a newly drawn frame in a rectangle of the screen (screen units) that match a test on their RGB value. */
	protected int countPixels(int x, int y, int width, int height, java.util.function.IntPredicate rgb)
	{
		int s = Minecraft.SCALE;
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * s * height * s * 4);
		game.drawFrame();
		GL11.glReadBuffer(GL11.GL_BACK);
		GL11.glReadPixels(x * s, game.displayHeight - (y + height) * s, width * s, height * s, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		int count = 0;
		for (int i = 0; i < width * s * height * s; i++)
		{
			if (rgb.test((pixels.get() & 255) << 16 | (pixels.get() & 255) << 8 | pixels.get() & 255))
			{
				count++;
			}
			pixels.get();
		}
		return count;
	}
}
