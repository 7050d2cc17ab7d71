/*
 * Drives the game's renderers in a live window and measures them with pixel counts from
 * DrawingTestBase. The subjects are dropped items, block entities such as spawners, moving blocks
 * and structure boxes, items drawn through block entity renderers, and whole screens. Most tests
 * expect a count of 0 before or after the part under test and a large count while it is present.
 * Tests that swap renderers in the shared ItemRenderDispatcher register old ones again in a
 * finally block, because that registry outlives the test.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RenderersTest extends DrawingTestBase
{
	// The player stands at (0.5, 64, 0.5) and looks to +z; a yaw of 180 turns it away.

	@Test
	public void droppedItemIsDrawnInTheWorldView()
	{
		// The empty view draws nothing, the baseline for the count below.
		game.runFrame();
		assertEquals(0, drawnWorld());
		SegmentedEntity item = new SegmentedEntity(game.world, 0.5, 64.5, 3, new ItemStack(BaseBehavior.getByName("stone"), 1));
		game.world.spawnEntity(item);
		for (int tick = 0; tick < 3; tick++)
		{
			// Each update is followed by a frame, three times, before the item is expected to be
			// drawn.
			item.onUpdate();
			game.runFrame();
		}
		assertTrue(drawnWorld() > 1000);
		game.player.rotationYaw = 180f;
		// Turning the player away leaves the item out of view, and the count drops to 0.
		assertEquals(0, drawnWorld());
	}

	@Test
	public void brokenBlocksDropIsDrawn()
	{
		game.world.setBlockState(new BlockPos(0, 64, 3), Block.getBlockFromName("stone").getDefaultState(), 3);
		game.runFrame();
		// The plain block alone gives a count of 0; only what the break leaves behind raises it.
		assertEquals(0, drawnWorld());
		game.lookAt(0.5, 64.5, 3);
		// breakBlock acts on the block being looked at, so lookAt must come first.
		assertTrue(game.breakBlock());
		assertTrue(drawnWorld() > 1000);
	}

	@Test
	public void spawnerShowsItsEntity()
	{
		game.runFrame();
		TileEntity spawner = new TileEntity();
		LivingEntity logic = new LivingEntity(game.world);
		logic.heldEntity = new LivingEntity(game.world);
		// The spawner draws whatever entity its holder carries.
		spawner.setHolder(logic);
		game.world.setBlockEntity(new BlockPos(0, 64, 3), spawner);
		assertTrue(drawnWorld() > 500);
		logic.heldEntity = null;
		// With no held entity, nothing is drawn.
		assertEquals(0, drawnWorld());
	}

	@Test
	public void movingBlockIsDrawnUntilFullyLit()
	{
		game.runFrame();
		LivingEntity2 moving = new LivingEntity2(Constants.STICKY_BLOCK.newState(), EnumFacing.NORTH, true, false);
		moving.progress = 0.5f;
		game.world.setBlockEntity(new BlockPos(0, 64, 4), moving);
		int extending = drawnWorld();
		assertTrue(extending > 1000);
		// Both current and previous progress are set to 1; with the move finished, nothing is
		// drawn for it.
		moving.progress = 1f;
		moving.prevProgress = 1f;
		assertEquals(0, drawnWorld());
		// A second moving block, with the third constructor flag false, is drawn early in its move
		// at progress 0.1.
		LivingEntity2 head = new LivingEntity2(Constants.SHADOW_BLOCK.newState(), EnumFacing.NORTH, false, false);
		head.progress = 0.1f;
		game.world.setBlockEntity(new BlockPos(0, 64, 4), head);
		assertTrue(drawnWorld() > 1000);
	}

	@Test
	public void structureBoxOnlyWithDebugBoxes()
	{
		game.runFrame();
		SelectableEntity structure = new SelectableEntity();
		structure.size = new BlockPos(3, 2, 3);
		structure.position = new BlockPos(-1, 0, 1);
		game.world.setBlockEntity(new BlockPos(0, 63, 3), structure);
		// Nothing shows while debug boxes are off.
		assertEquals(0, drawnWorld());
		game.gameSettings.debugBoxes = true;
		int saving = drawnWorld();
		assertTrue(saving > 500);
		structure.mode = ActionMode.LOAD;
		assertEquals("a load that is not previewed", 0, drawnWorld());
		structure.mode = ActionMode.SAVE;
		// A zero-width size draws no box, even in save mode.
		structure.size = new BlockPos(0, 2, 3);
		assertEquals(0, drawnWorld());
	}

	@Test
	public void itemStacksGoToTheirBlockEntityRenderers()
	{
		List<BlockEntity> dispatched = new ArrayList<BlockEntity>();
		// Records each block entity the dispatcher hands it, in place of drawing.
		BaseRenderer<BlockEntity> recorder = new BaseRenderer<BlockEntity>()
		{
			@Override
			public void renderTileEntity(BlockEntity blockEntity, double x, double y, double z, float partialTicks, int stage)
			{
				dispatched.add(blockEntity);
			}
		};
		BaseRenderer<BlockEntity> box = ItemRenderDispatcher.instance.getRenderer(BlockModel2.class);
		// The current BlockModel2 renderer is held in box so the finally block can register it
		// again.
		ItemRenderDispatcher.instance.register(BlockModel2.class, recorder);
		ItemRenderDispatcher.instance.register(ChestModel.class, recorder);
		try
		{
			// The trap item and a plain stone item reach the renderer as BlockModel2 entities
			// typed TRAP and BASIC, in call order.
			ItemStackRenderer.instance.renderItem(new ItemStack(BaseBehavior.forKey(Constants.TRAP)));
			ItemStackRenderer.instance.renderItem(new ItemStack(BaseBehavior.getByName("stone")));
			assertEquals(ModelType.TRAP, ((BlockModel2) dispatched.get(0)).getType());
			assertEquals(ModelType.BASIC, ((BlockModel2) dispatched.get(1)).getType());
		}
		finally
		{
			ItemRenderDispatcher.instance.register(BlockModel2.class, box);
			ItemRenderDispatcher.instance.register(ChestModel.class, box);
		}
	}

	@Test
	public void gameDrawsBuiltInItemsThroughTheModsRendererInScreensAndOnTheGround()
	{
		List<Object> dispatched = new ArrayList<Object>();
		BaseRenderer<BlockEntity> recorder = new BaseRenderer<BlockEntity>()
		{
			@Override
			public void renderTileEntity(BlockEntity blockEntity, double x, double y, double z, float partialTicks, int stage)
			{
				dispatched.add(blockEntity.getClass());
			}
		};
		// The chest renderer is held so the finally block can register it back for all three
		// kinds.
		BaseRenderer<BlockEntity> box = ItemRenderDispatcher.instance.getRenderer(ChestModel.class);
		List<Class<? extends BlockEntity>> kinds = Arrays.asList(ChestModel.class, EntityModelRenderer.class, RenderEntry.class);
		kinds.forEach(kind -> ItemRenderDispatcher.instance.register(kind, recorder));
		try
		{
			for (String name : new String[] {"chest", "banner", "white_box"})
			{
				// Adds the three named blocks to the item manager so its screen lists them.
				ItemManager.getInstance().addBlock(BaseBehavior.getByName(name));
			}
			game.displayGuiScreen(new ItemManagerScreen(null));
			game.drawFrame();
			// List equality requires the screen's draw to reach the three block entity kinds once
			// each, in exactly the listed order.
			assertEquals(kinds, dispatched);
			game.displayGuiScreen(null);
			dispatched.clear();
			for (BaseBehavior item : ItemManager.getInstance().getItems())
			{
				// The same items dropped on the ground in front of the player must dispatch the
				// same way.
				game.world.spawnEntity(new SegmentedEntity(game.world, 0.5, 64.5, 3, new ItemStack(item)));
			}
			game.drawFrame();
			assertEquals(kinds, dispatched);
		}
		finally
		{
			kinds.forEach(kind -> ItemRenderDispatcher.instance.register(kind, box));
		}
	}

	@Test
	public void skullOwnerNameBecomesAProfileAndShieldIsDrawn()
	{
		ItemStack skull = new ItemStack(ItemIds.SKULL, 1, 3);
		skull.getOrCreateTag().putString("SkullOwner", "Alex");
		// Drawing a skull whose owner is a bare name string turns SkullOwner into a compound
		// holding that Name and a non-empty Id.
		assertTrue(drawn(() -> ItemStackRenderer.instance.renderItem(skull)) > 1000);
		CompoundTag owner = skull.getTag().getCompound("SkullOwner");
		assertEquals("Alex", owner.getString("Name"));
		assertFalse(owner.getString("Id").isEmpty());
		ItemStack shield = new ItemStack(ItemIds.BLOCK_ENTITY);
		// The BLOCK_ENTITY item draws as well.
		assertTrue(drawn(() -> ItemStackRenderer.instance.renderItem(shield)) > 1000);
	}

	@Test
	public void screensDrawOverTheWorldView()
	{
		game.world.spawnEntity(new SegmentedEntity(game.world, 0.5, 64.5, 3, new ItemStack(BaseBehavior.getByName("stone"), 1)));
		GuiScreen[] screens = {new XRayManagerScreen(null), new AddBlockScreen(null), new AddBlockScreen2(null), new AddBlockScreen3(null),
			new ItemManagerScreen(null), new GuiAddMacro(null), new KeyBindingScreen(null, game.gameSettings)};
		for (GuiScreen screen : screens)
		{
			game.displayGuiScreen(screen);
			game.runFrame();
			// Counts light pixels in the 427 × 240 area from the corner: pure white, or ones whose
			// low byte and whose value shifted right by 16 both exceed 200. More than 100 such
			// pixels shows the screen drew over the world.
			assertTrue(screen.getClass().getSimpleName(), countPixels(0, 0, 427, 240, rgb -> rgb == 0xFFFFFF || (rgb & 255) > 200 && (rgb >> 16) > 200) > 100);
		}
	}
}
