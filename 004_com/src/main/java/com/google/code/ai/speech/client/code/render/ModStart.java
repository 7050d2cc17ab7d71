/*
 * Sets up the mod at launch and drives it on each tick. onInitialize registers in four steps:
 * modules and key bindings, then blocks and entities, then recipes and packets, then renderers.
 * onTick updates the enabled modules and opens a manager screen for each bound key that was
 * pressed. The key binding fields are created in onInitialize and read in onTick, so onTick needs
 * onInitialize to have run first. MODULES is static, and tests read it after launch.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * The mod's start: the game creates it at launch and calls {@link #onInitialize}, then
 * {@link #onTick} on each tick. It enables the mod's modules and makes its screens reachable
 * through key bindings (X: X-ray manager, I: item manager, M: add a macro).
 */
public class ModStart implements GameMod
{
	/** The mod's modules, enabled at start. */
	public static final List<Module> MODULES = new ArrayList<Module>();

	/**
	 * Each key field stays null until registerScreens assigns it.
	 */
	private KeyBinding xRayKey;
	private KeyBinding itemKey;
	private KeyBinding macroKey;

	@Override
	public void onInitialize(Minecraft game)
	{
		// ConfigManager is loaded inside registerScreens before any module is built or enabled, so
		// a module reading kept values sees the loaded file.
		registerScreens(game);
		registerBlocks(game);
		registerRecipes(game);
		registerRenderers(game);
	}

	/** Modules, settings, screens and key bindings. */
	private void registerScreens(Minecraft game)
	{
		ConfigManager.getInstance().load();
		// The list is cleared first so that a relaunch in the same JVM, as in AuraModuleTest,
		// rebuilds the list instead of appending a second AuraModule, and index 0 is then the
		// fresh module.
		MODULES.clear();
		MODULES.add(new AuraModule());
		for (Module module : MODULES)
		{
			// setEnabled(true) also calls each module's onEnable.
			module.setEnabled(true);
		}
		// The controls screen builds its rows through this factory, so each row is a
		// KeyBindingEntry.
		KeyBindingScreen.rowFactory = KeyBindingEntry::new;
		xRayKey = new KeyBinding("X-ray manager", Keyboard.KEY_X, "Mod");
		itemKey = new KeyBinding("Item manager", Keyboard.KEY_I, "Mod");
		macroKey = new KeyBinding("Add macro", Keyboard.KEY_M, "Mod");
		// KeyBindingEntryTest takes the item binding as the second-to-last entry of keyBindings,
		// which holds when these three are appended in this order.
		game.gameSettings.addKeyBinding(xRayKey);
		game.gameSettings.addKeyBinding(itemKey);
		game.gameSettings.addKeyBinding(macroKey);
	}

	/** Blocks, items and entities. */
	private void registerBlocks(Minecraft game)
	{
		Block.registerBlock(25, "note_block", new NoteBlock());
		Block.registerBlock(27, "powered_rail", new com.google.code.ai.speech.client.code.mc.RailBlock()
		{
		});
		Block.registerBlock(78, "layered_block", new LayeredBlock());
		BaseBehavior.registerItem(1001, "end_crystal", new CrystalPlacer());
		BaseBehavior.registerItem(1002, "crystal_detonator", new CrystalDetonator());
		EntityTypes.register("minecraft:chest", MinecartChest.class, MinecartChest::new);
		EntityTypes.register("command_block_minecart", MinecartCommandBlock.class, MinecartCommandBlock::new);
		MinecartChest.registerFixes(game.dataFixer);
		MinecartCommandBlock.registerFixes(game.dataFixer);
		// These hooks are static fields, and each assignment replaces the previous one, so the
		// mod's versions are used from here on.
		Context.enderChestFactory = EnderChestInventory::new;
		// The binder casts to EnderChestInventory, which matches the factory set just above; a
		// container from any other factory would throw ClassCastException.
		EnderChestBlock.binder = (inventory, chest) -> ((EnderChestInventory) inventory).setChest(chest);
		AbstractMinecart.contentsSpiller = (entity, container) -> ItemParticleSpawner.spawnItemParticlesInBox(entity.tree, entity, container);
		Mob.navigatorFactory = WalkPathNavigator::new;
		BlockPortal.frameFiller = ModStart::fillPortal;
		// The overworld and the nether each get their own PortalPlacer, and the anonymous
		// Teleporter only forwards its two calls to that placer.
		for (ServerWorld world : new ServerWorld[] {game.world, game.nether})
		{
			PortalPlacer placer = new PortalPlacer(world);
			world.teleporter = new Teleporter()
			{
				@Override
				public void moveToPortal(Entity entity, float yaw)
				{
					placer.moveToPortal(entity, yaw);
				}

				@Override
				public void cleanupCache(long worldTime)
				{
					placer.cleanupCache(worldTime);
				}
			};
		}
	}

	/** Fills the frame around a lit place with portal blocks, along x or else along z. */
	private static boolean fillPortal(World world, BlockPos pos)
	{
		// An x-axis frame wins when both axes would be valid, and the method returns isValid of
		// whichever axis was kept.
		PortalSize size = new PortalSize(world, pos, Axis.X);
		if (!size.isValid())
		{
			size = new PortalSize(world, pos, Axis.Z);
		}
		if (size.isValid())
		{
			size.placePortal();
		}
		return size.isValid();
	}

	/** Recipes, brewing rules and packets. */
	private void registerRecipes(Minecraft game)
	{
		GridSetter recipes = GridSetter.getInstance();
		// Recipes are added only while the registry is empty, so if the GridSetter instance still
		// holds recipes from an earlier launch, none are added twice; RuleTable.init runs under
		// the same guard.
		if (recipes.getRecipes().isEmpty())
		{
			recipes.addRecipe(new MapCloningRecipe());
			recipes.addRecipe(new MapExtendingRecipe());
			recipes.addRecipe(new PatternRecipe());
			recipes.addRecipe(new RepairRecipe());
			recipes.addRecipe(new SequenceSearchStrategy());
			new RecipeTemplates().fillGrid(recipes);
			RuleTable.init();
		}
		// Packets and the net handler sit outside the guard, so they are registered on every
		// launch.
		game.connection.registerPacket(StateValuePacket.class, StateValuePacket::new);
		game.connection.registerPacket(TypedPositionPacket.class, TypedPositionPacket::new);
		game.connection.setNetHandler(new ClientPacketHandler(game));
	}

	/** Renderers, models and vertex formats. */
	private void registerRenderers(Minecraft game)
	{
		VertexFormats.refreshFormats();
		// Tessellator draws through VertexArrayRenderer.drawBuffer from here on, and the streamer
		// created next works over the Tessellator's buffer.
		Tessellator.setDrawer(new VertexArrayRenderer()::drawBuffer);
		VertexStreamer.createStreamer(Tessellator.getInstance().getBuffer());
		ItemRenderer.setBuiltInRenderer(ItemStackRenderer.instance::renderItem);
		ItemRenderDispatcher.instance.register(TileEntity.class, new BlockItemRenderer());
		ItemRenderDispatcher.instance.register(LivingEntity2.class, new EntityShadowRenderer());
		ItemRenderDispatcher.instance.register(SelectableEntity.class, new SelectionRenderer());
		RenderManager renderManager = game.getRenderManager();
		renderManager.register(SegmentedEntity.class, new SegmentedMobRenderer(renderManager, new ItemRenderer()));
		renderManager.register(EntityModelContext.class, new ModelEntityRenderer(renderManager, new HeadModel(), 0.5f));
		renderManager.register(LivingEntity.class, new ModelEntityRenderer(renderManager, new WingModel(), 0.5f));
		renderManager.register(RingState.class, new ModelEntityRenderer(renderManager, new RingModel(), 0.5f));
		renderManager.registerModel("hat", new HeadModel2());
		renderManager.registerModel("limb", new LimbModel());
		renderManager.registerModel("orb", new OrbModel());
		renderManager.registerModel("serpent", new SerpentModel());
	}

	@Override
	public void onTick(Minecraft game)
	{
		// Disabled modules are skipped, and registerScreens enables every module at start.
		for (Module module : MODULES)
		{
			if (module.isEnabled())
			{
				module.onUpdate();
			}
		}
		// The three checks are independent, so presses in the same tick each call
		// displayGuiScreen, in the order X, I, M, each with the then-current screen as parent.
		if (xRayKey.isPressed())
		{
			game.displayGuiScreen(new XRayManagerScreen(game.currentScreen));
		}
		if (itemKey.isPressed())
		{
			game.displayGuiScreen(new ItemManagerScreen(game.currentScreen));
		}
		if (macroKey.isPressed())
		{
			game.displayGuiScreen(new GuiAddMacro(game.currentScreen));
		}
	}
}
