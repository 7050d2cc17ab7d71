/*
 * A minecart that runs command logic and mirrors the logic's command text and last output into two
 * synced data keys. Loading from a tag reads the logic first, then copies its command and output
 * into those keys. Saving writes only the logic. When a synced key changes, its value is pushed
 * back into the logic. Redstone power runs the logic against the world, limited by a tick counter,
 * and interacting opens the logic's GUI.
 */
package com.google.code.ai.speech.client.code.render;

public class MinecartCommandBlock extends MinecartEntityBase {
	/**
	 * Holds the command string; defineData registers it with an empty default.
	 */
	static final DataParameter COMMAND_TAG = EntityDataManager
			.createKey(MinecartCommandBlock.class, DataSerializers.STRING);
	static final DataParameter LAST_OUTPUT_TAG = EntityDataManager
			.createKey(MinecartCommandBlock.class, DataSerializers.TEXT_COMPONENT);
	private final CommandLogic commandBlockLogic = new CommandBlockLogic(this);
	/**
	 * Tick of the last run, starting at 0. Example: with lastTriggerTick 10, currentTick 13 gives
	 * 3 and does nothing; currentTick 14 gives 4, so the command runs and 14 is stored.
	 */
	private int lastTriggerTick;

	public MinecartCommandBlock(final World worldIn) {
		super(worldIn);
	}

	public MinecartCommandBlock(final World worldIn, final double x,
			final double y, final double z) {
		super(worldIn, x, y, z);
	}

	public static void registerFixes(final DataFixer fixer) {
		MinecartEntityBase.registerFixes(fixer, MinecartCommandBlock.class);
		fixer.addFixer(FixerCategory.ENTITY, new MinecartFixer());
	}

	@Override
	protected void defineData() {
		super.defineData();
		// Both keys get empty defaults here, after the base keys, so readAdditional and
		// onSyncedDataUpdated have registered entries to set and read.
		this.getDataManager().register(COMMAND_TAG, "");
		this.getDataManager().register(LAST_OUTPUT_TAG, new TextComponent(""));
	}

	@Override
	protected void readAdditional(final CompoundTag compound) {
		super.readAdditional(compound);
		this.commandBlockLogic.readFromTag(compound);
		// Copies the loaded values into the synced keys so they match the logic right after
		// loading.
		this.getDataManager().set(MinecartCommandBlock.COMMAND_TAG,
				this.getCommandBlockLogic().getCommand());
		this.getDataManager().set(MinecartCommandBlock.LAST_OUTPUT_TAG,
				this.getCommandBlockLogic().getLastOutput());
	}

	@Override
	protected void writeAdditional(final CompoundTag compound) {
		super.writeAdditional(compound);
		this.commandBlockLogic.writeToTag(compound);
	}

	@Override
	public MinecartType getMinecartType() {
		return MinecartType.COMMAND_BLOCK;
	}

	@Override
	public BlockModel getDefaultDisplayBlockState() {
		return Constants.COMMAND_BLOCK
				.getDefaultState();
	}

	public CommandLogic getCommandBlockLogic() {
		return this.commandBlockLogic;
	}

	@Override
	public void onRedstoneUpdate(final int x, final int y,
			final int z, final boolean powered) {
		// Runs the command at most once every 4 ticks while powered.
		if (powered && this.currentTick
				- this.lastTriggerTick >= 4) {
			this.getCommandBlockLogic().destroy(this.tree);
			this.lastTriggerTick = this.currentTick;
		}
	}

	@Override
	public boolean processInteract(final Context context, final EnumHand hand) {
		this.commandBlockLogic.openGui(context);
		return false;
	}

	@Override
	public void onSyncedDataUpdated(final DataParameter key) {
		super.onSyncedDataUpdated(key);
		if (MinecartCommandBlock.LAST_OUTPUT_TAG.equals(key)) {
			try {
				// The value is cast to ChatComponent. Any Throwable, including a failed cast, is
				// swallowed, and the logic keeps its previous output.
				this.commandBlockLogic
						.setLastOutput((ChatComponent) this.getDataManager().get(
								MinecartCommandBlock.LAST_OUTPUT_TAG));
			} catch (final Throwable t) {
			}
		} else if (MinecartCommandBlock.COMMAND_TAG.equals(key)) {
			// The command key takes the other route: the value is cast to String and set without a
			// try block.
			this.commandBlockLogic.setCommand((String) this
					.getDataManager().get(MinecartCommandBlock.COMMAND_TAG));
		}
	}

	@Override
	public boolean canUseCommandBlock() {
		return true;
	}
}
