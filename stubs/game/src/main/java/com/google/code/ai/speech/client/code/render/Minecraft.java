package com.google.code.ai.speech.client.code.render;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game client (the game itself is not rebuilt). {@link #launch} opens an 854 by
 * 480 LWJGL window (an X display is needed: run under {@code xvfb-run -a}), creates the mods' start
 * classes and calls them; {@link #runFrame} is one turn of the game loop: the window's own mouse and
 * key events, one tick (key bindings, mods, screen) and one drawn frame. Screens get a size of half
 * the window (GUI scale 2). {@link #click}, {@link #pressKey} and {@link #typeText} hand the game the
 * same input a player's mouse and keyboard would. A chat message the client sends is kept in
 * {@link #sentChatMessages} (there is no server).
 */
public class Minecraft
{
	public static final int SCALE = 2;

	private static Minecraft instance;

	public final File mcDataDir;
	public final GameSettings gameSettings = new GameSettings();
	public FontRenderer fontRenderer;
	public FontRenderer fontRendererObj;
	public GuiScreen currentScreen;
	public int displayWidth = 854;
	public int displayHeight = 480;
	public final List<String> sentChatMessages = new ArrayList<String>();
	/** The surface world and the world on the other side of a portal, and the player, standing on the surface. */
	public final ServerWorld world = new ServerWorld(0, 1L);
	public final ServerWorld nether = new ServerWorld(-1, 1L);
	public final ScorePlayer player = newPlayer();
	/** Updates saved data of older versions; mods add their fixes at start. */
	public final DataFixer dataFixer = new DataFixer();
	/** Chat lines the client was sent, shown in its chat. */
	public final List<ChatComponent> receivedChatMessages = new ArrayList<ChatComponent>();
	/** The connection to the server. */
	public final NetworkManager connection = new NetworkManager();

	private final RenderItem renderItem = new RenderItem();
	private final List<GameMod> mods = new ArrayList<GameMod>();
	private final boolean[] mouseDown = new boolean[3];
	private int mouseX;
	private int mouseY;

	protected Minecraft(File gameDir)
	{
		this.mcDataDir = gameDir;
	}

	public static Minecraft getMinecraft()
	{
		return instance;
	}

	/** Starts the game in {@code gameDir} with the mods whose start classes are named. */
	public static Minecraft launch(File gameDir, String... modClasses) throws Exception
	{
		if (instance != null)
		{
			throw new IllegalStateException("the game is running already");
		}
		gameDir.mkdirs();
		Minecraft game = new Minecraft(gameDir);
		game.createDisplay();
		instance = game;
		Class.forName(Constants.class.getName());   // the game's own blocks are registered before the mods
		for (String modClass : modClasses)
		{
			GameMod mod = (GameMod)Class.forName(modClass).getDeclaredConstructor().newInstance();
			game.mods.add(mod);
			mod.onInitialize(game);
		}
		return game;
	}

	/** Arguments: [--gameDir DIR] start classes of the mods. Runs until the window is closed. */
	public static void main(String[] args) throws Exception
	{
		File dir = new File("run");
		int first = 0;
		if (args.length > 1 && args[0].equals("--gameDir"))
		{
			dir = new File(args[1]);
			first = 2;
		}
		String[] mods = new String[args.length - first];
		System.arraycopy(args, first, mods, 0, mods.length);
		Minecraft game = launch(dir, mods);
		while (!Display.isCloseRequested())
		{
			game.runFrame();
			Display.sync(20);
		}
		game.shutdown();
	}

	private void createDisplay() throws IOException, LWJGLException
	{
		if (System.getProperty("org.lwjgl.librarypath") == null)
		{
			Path natives = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "game-natives"));
			for (String lib : new String[] {"liblwjgl64.so", "liblwjgl.so"})
			{
				try (InputStream in = Minecraft.class.getResourceAsStream("/" + lib))
				{
					if (in != null)
					{
						// Written aside and moved in whole, as another game may be loading the same file.
						Path part = Files.createTempFile(natives, lib, null);
						Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
						Files.move(part, natives.resolve(lib), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
					}
				}
			}
			System.setProperty("org.lwjgl.librarypath", natives.toString());
		}
		Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
		Display.setTitle("Game (stand-in)");
		Display.create();
		Keyboard.create();
		Mouse.create();
		fontRenderer = new FontRenderer(SCALE);
		fontRendererObj = fontRenderer;
	}

	public void shutdown()
	{
		displayGuiScreen(null);
		Display.destroy();
		instance = null;
	}

	public RenderItem getRenderItem()
	{
		return renderItem;
	}

	public RenderItem getItemRenderer()
	{
		return renderItem;
	}

	public void sendChatMessage(String message)
	{
		sentChatMessages.add(message);
	}

	public boolean isMouseButtonDown(int button)
	{
		return mouseDown[button];
	}

	public void displayGuiScreen(GuiScreen screen)
	{
		if (currentScreen != null)
		{
			currentScreen.onGuiClosed();
		}
		currentScreen = screen;
		if (screen != null)
		{
			screen.setWorldAndResolution(this, displayWidth / SCALE, displayHeight / SCALE);
		}
	}

	/** One turn of the game loop. */
	public void runFrame()
	{
		Display.processMessages();
		while (Mouse.next())
		{
			int button = Mouse.getEventButton();
			if (button >= 0 && button < mouseDown.length)
			{
				mouseMoved(Mouse.getEventX() / SCALE, (displayHeight - Mouse.getEventY() - 1) / SCALE);
				if (Mouse.getEventButtonState())
				{
					pressMouse(button);
				}
				else
				{
					releaseMouse(button);
				}
			}
		}
		while (Keyboard.next())
		{
			if (Keyboard.getEventKeyState())
			{
				pressKey(Keyboard.getEventKey(), Keyboard.getEventCharacter());
			}
		}
		runTick();
		renderFrame();
	}

	/** One game tick: key presses reach the key bindings, then the mods, then the open screen. */
	public void runTick()
	{
		tickWorlds();
		for (GameMod mod : mods)
		{
			mod.onTick(this);
		}
		if (currentScreen != null)
		{
			currentScreen.updateScreen();
		}
	}

	public void renderFrame()
	{
		drawFrame();
		Display.update(false);
	}

	/** Draws the frame into the back buffer without showing it (where it can be read back). */
	public void drawFrame()
	{
		GL11.glViewport(0, 0, displayWidth, displayHeight);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, displayWidth / SCALE, displayHeight / SCALE, 0, 1000, 3000);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0f, 0f, -2000f);
		GL11.glClearColor(0.3f, 0.5f, 0.8f, 1f);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		renderWorld(0f);
		if (currentScreen != null)
		{
			currentScreen.drawScreen(mouseX, mouseY, 0f);
			currentScreen.drawButtons(mouseX, mouseY);
		}
	}

	public void mouseMoved(int x, int y)
	{
		mouseX = x;
		mouseY = y;
	}

	public void pressMouse(int button)
	{
		mouseDown[button] = true;
		if (currentScreen != null)
		{
			currentScreen.handleMouseClick(mouseX, mouseY, button);
		}
	}

	public void releaseMouse(int button)
	{
		mouseDown[button] = false;
		if (currentScreen != null)
		{
			currentScreen.mouseReleased(mouseX, mouseY, button);
		}
	}

	/** The pointer moves to a point of the screen (one frame), and the left button is pressed there for one frame. */
	public void click(int x, int y)
	{
		mouseMoved(x, y);
		runFrame();
		pressMouse(0);
		runFrame();
		releaseMouse(0);
		runFrame();
	}

	/** A key press: the open screen takes it, else the key bindings count it. */
	public void pressKey(int keyCode, char typedChar)
	{
		if (currentScreen != null)
		{
			currentScreen.keyTyped(typedChar, keyCode);
		}
		else
		{
			KeyBinding.onTick(keyCode);
		}
	}

	/** Each character typed as its key (letters, digits, space, '_' and a few signs), then a frame. */
	public void typeText(String text)
	{
		for (char c : text.toCharArray())
		{
			int code = Keyboard.getKeyIndex(keyName(c));
			pressKey(code, c);
		}
		runFrame();
	}

	private static String keyName(char c)
	{
		switch (c)
		{
			case ' ': return "SPACE";
			case '.': return "PERIOD";
			case ',': return "COMMA";
			case '&': return "7";
			case ':': return "SEMICOLON";
			case '_': case '-': return "MINUS";
			default: return String.valueOf(Character.toUpperCase(c));
		}
	}

	// The worlds, and what a player does in them.

	private ScorePlayer newPlayer()
	{
		ScorePlayer newPlayer = new ScorePlayer(world);
		newPlayer.setPosition(0.5, 64, 0.5);
		world.spawnEntity(newPlayer);
		return newPlayer;
	}

	/** Each world takes a tick; a player standing in a portal goes through it. */
	public void tickWorlds()
	{
		world.tick();
		nether.tick();
		if (player.tree.getBlockState(new BlockPos(player)).getBlock() == Constants.PORTAL && player.isPortalReady())
		{
			travel(player);
		}
	}

	/**
	 * Takes the entity through the portal it stands in to the other world, at the same x and z;
	 * that world's teleporter then places it at a portal there.
	 */
	public void travel(Entity entity)
	{
		ServerWorld from = (ServerWorld) entity.tree;
		ServerWorld to = from == world ? nether : world;
		PortalShape shape = Constants.PORTAL.getPortalShape(from, new BlockPos(entity));
		boolean alongX = shape.getBase().getDimension().getAxis() == Axis.X;
		double across = (alongX ? entity.posX - shape.getFrontTopLeft().getX() : entity.posZ - shape.getFrontTopLeft().getZ()) / shape.getWidth();
		entity.setPortalPlace(new PathNode(1 - across, (shape.getFrontTopLeft().getY() + 1 - entity.posY) / shape.getHeight(), 0));
		from.removeEntity(entity);
		to.spawnEntity(entity);
		if (to.teleporter != null)
		{
			to.teleporter.moveToPortal(entity, entity.rotationYaw);
		}
		entity.setPortalCooldown(20);
	}

	/** Turns the player to look at a point. */
	public void lookAt(double x, double y, double z)
	{
		PathNode eyes = player.getEyePosition();
		double dx = x - eyes.x;
		double dy = y - eyes.y;
		double dz = z - eyes.z;
		player.rotationYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		player.rotationPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
	}

	/** What the player looks at within 5 blocks. */
	public HitResult getMouseOver()
	{
		PathNode eyes = player.getEyePosition();
		PathNode look = player.getLook();
		return player.tree.clip(eyes, new PathNode(eyes.x + look.x * 5, eyes.y + look.y * 5, eyes.z + look.z * 5), false, false, false);
	}

	/**
	 * The right mouse button with the main hand: at a block, the block takes the use, else the held
	 * item is used on the block's face; if that does not succeed (or at nothing), the item is used
	 * in the air. An empty stack leaves the hand.
	 */
	public ResultType rightClick()
	{
		World w = player.tree;
		ItemStack stack = player.getHeldItem(EnumHand.MAIN_HAND);
		HitResult hit = getMouseOver();
		ResultType result = ResultType.PASS;
		if (hit.type == HitType.BLOCK)
		{
			BlockPos pos = hit.getBlockPos();
			BlockModel state = w.getBlockState(pos);
			float hx = (float) (hit.hitVec.x - pos.getX());
			float hy = (float) (hit.hitVec.y - pos.getY());
			float hz = (float) (hit.hitVec.z - pos.getZ());
			if (state.getBlock().onBlockActivated(w, pos, state, player, EnumHand.MAIN_HAND, hit.sideHit, hx, hy, hz))
			{
				return ResultType.SUCCESS;
			}
			if (!stack.isEmpty())
			{
				result = stack.getItem().perform(player, w, pos, EnumHand.MAIN_HAND, hit.sideHit, hx, hy, hz);
			}
		}
		if (result != ResultType.SUCCESS && !stack.isEmpty())
		{
			ActionResultHolder held = stack.getItem().prepare(w, player, EnumHand.MAIN_HAND);
			player.setHeldItem(EnumHand.MAIN_HAND, held.getResult());
			if (result == ResultType.PASS || held.getType() == ResultType.SUCCESS)
			{
				result = held.getType();
			}
		}
		if (player.getHeldItem(EnumHand.MAIN_HAND).isEmpty())
		{
			player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.EMPTY);
		}
		return result;
	}

	/** The left mouse button at a block: the block is hit (not broken). */
	public void leftClick()
	{
		HitResult hit = getMouseOver();
		if (hit.type == HitType.BLOCK)
		{
			player.tree.getBlockState(hit.getBlockPos()).getBlock().onBlockClicked(player.tree, hit.getBlockPos(), player);
		}
	}

	/** The block the player looks at is broken, dropping its items. */
	public boolean breakBlock()
	{
		HitResult hit = getMouseOver();
		return hit.type == HitType.BLOCK && player.tree.destroyBlock(hit.getBlockPos(), true);
	}

	/** The player uses (right-clicks) a minecart. */
	public boolean interact(MinecartEntityBase cart)
	{
		return cart.processInteract(player, EnumHand.MAIN_HAND);
	}

	/** The player breaks a minecart. */
	public void attack(MinecartEntityBase cart)
	{
		cart.destroy(new Point(cart.posX, cart.posY));
	}

	// The textures, the renderers and the world view.

	private final TextureManager textureManager = new TextureManager();
	private final RenderManager renderManager = new RenderManager(textureManager, gameSettings);
	private final RenderContext renderContext = new RenderContext();

	public static Minecraft getInstance()
	{
		return getMinecraft();
	}

	public static GameSettings getOptions()
	{
		return getMinecraft().gameSettings;
	}

	public static boolean isFancyGraphics()
	{
		return getMinecraft().gameSettings.fancyGraphics;
	}

	public TextureManager getTextureManager()
	{
		return textureManager;
	}

	public RenderManager getRenderManager()
	{
		return renderManager;
	}

	public RenderContext getRenderContext()
	{
		return renderContext;
	}

	/**
	 * The world seen from the player's eyes (70 degrees wide): its entities and block entities drawn
	 * by their registered renderers, at their places from the camera (the stand-in draws no terrain).
	 */
	public void renderWorld(float partialTicks)
	{
		World seen = player.tree != null ? player.tree : world;
		PathNode eyes = player.getEyePosition();
		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		GL11.glPushClientAttrib(GL11.GL_ALL_CLIENT_ATTRIB_BITS);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		float f = (float) (1.0 / Math.tan(Math.toRadians(35.0)));
		float near = 0.05f;
		float far = 256f;
		java.nio.FloatBuffer m = org.lwjgl.BufferUtils.createFloatBuffer(16);
		m.put(new float[] {f * displayHeight / displayWidth, 0, 0, 0, 0, f, 0, 0, 0, 0, (far + near) / (near - far), -1, 0, 0,
			2 * far * near / (near - far), 0}).flip();
		GL11.glMultMatrix(m);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glRotatef(player.rotationPitch, 1f, 0f, 0f);
		GL11.glRotatef(player.rotationYaw + 180f, 0f, 1f, 0f);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Each lit by the item light (GL's first light, shining from the eyes).
		for (Entity entity : new ArrayList<Entity>(seen.entities))
		{
			if (entity != player)
			{
				RenderHelper.enableStandardItemLighting();
				renderManager.renderEntity(entity, entity.posX - eyes.x, entity.posY - eyes.y, entity.posZ - eyes.z, entity.rotationYaw, partialTicks, false);
			}
		}
		for (TileEntity blockEntity : seen.getBlockEntities())
		{
			BlockPos pos = blockEntity.getPos();
			RenderHelper.enableStandardItemLighting();
			ItemRenderDispatcher.instance.renderDispatch(blockEntity, pos.getX() - eyes.x, pos.getY() - eyes.y, pos.getZ() - eyes.z, partialTicks);
		}
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopClientAttrib();
		GL11.glPopAttrib();
		// The screen is drawn flat over the world view.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}
}
