package com.google.code.ai.speech.client.code.render;

/**
 * Stand-in for the game's command block logic: the command, its last output and how often it
 * succeeded. Running it ({@link #destroy}) runs the command in the world through the stand-in's
 * commands: {@code say TEXT} (output "[@] TEXT") and {@code setblock X Y Z NAME}.
 */
public abstract class CommandLogic
{
	private String command = "";
	private ChatComponent lastOutput = new TextComponent("");
	private int successCount;

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public ChatComponent getLastOutput()
	{
		return lastOutput;
	}

	public void setLastOutput(ChatComponent lastOutput)
	{
		this.lastOutput = lastOutput;
	}

	public int getSuccessCount()
	{
		return successCount;
	}

	public void writeToTag(CompoundTag tag)
	{
		tag.putString("Command", command);
		tag.putInt("SuccessCount", successCount);
		tag.putString("LastOutput", lastOutput.getText());
	}

	public void readFromTag(CompoundTag tag)
	{
		command = tag.getString("Command");
		successCount = tag.getInt("SuccessCount");
		lastOutput = new TextComponent(tag.getString("LastOutput"));
	}

	/** Runs the command in the world. */
	public void destroy(World world)
	{
		if (world.isRemote)
		{
			return;
		}
		String[] words = command.trim().split("\\s+");
		String output;
		if (words[0].equals("say") && words.length > 1)
		{
			output = "[@] " + command.trim().substring(4).trim();
		}
		else if (words[0].equals("setblock") && words.length == 5 && Block.getBlockFromName(words[4]) != null)
		{
			BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			world.setBlockState(pos, Block.getBlockFromName(words[4]).getDefaultState(), 3);
			output = "Block placed";
		}
		else
		{
			setLastOutput(new TextComponent("Unknown command: " + command));
			onOutputChanged();
			return;
		}
		successCount++;
		setLastOutput(new TextComponent(output));
		onOutputChanged();
	}

	/** Called after a run changed the output. */
	protected void onOutputChanged()
	{
	}

	/** Opens the command screen for the player. */
	public void openGui(Context context)
	{
	}
}
