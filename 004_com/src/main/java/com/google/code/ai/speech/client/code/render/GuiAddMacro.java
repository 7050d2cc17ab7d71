package com.google.code.ai.speech.client.code.render;

import org.lwjgl.input.Keyboard;

public class GuiAddMacro extends BaseScreen
{
   private GuiTextField macroField;
   
   /** int used to set keycode of macro to run when keybind is pressed */
   private int keyCode = -1;
   
   private GuiScreen parentScreen;
	
	public GuiAddMacro(GuiScreen parentScreen)
	{
		//Set the parent screen for later use
		super(parentScreen);
		
		this.parentScreen = parentScreen;
	}
	
	@Override
	protected void init()
	{
		// Lets held keys repeat in the text field; onGuiClosed turns this off again.
		Keyboard.enableRepeatEvents(true);
		// Cleared first so a repeated init does not stack duplicates; other methods rely on index
		// positions 0 to 2.
		buttonList.clear();
		
		//Add the add macro button
		buttonList.add(new ButtonWidget(0, width / 2 - 100, height / 4 + 120 - 15, "Add macro"));
		
		//Add the cancel button
		buttonList.add(new ButtonWidget(1, width / 2 - 100, height / 4 + 144 - 15, "Cancel"));

		//Add the set keybind button
		buttonList.add(new ButtonWidget(2, width / 2 - 100, 141, "Set keybind"));
		
		//Create the text box
		macroField = new GuiTextField(0, fontRendererObj, width / 2 - 200, 65, 400, 20);
		macroField.maxStringLength = 99999;
		macroField.setFocused(true);
	}
	
	@Override
	protected void updateScreen()
	{
		// Key-capture mode is marked only by button 2's label, so the add button is re-checked
		// every update.
		macroField.updateCursorCounter();
		
		//Disable the create macro button if the field is empty or a keybind is being set
		buttonList.get(0).enabled = macroField.getText().trim().length() > 0 && buttonList.get(2).displayString != "Press any key...";
	}
	
	@Override
	public void onGuiClosed()
	{
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	protected void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawDefaultBackground();
		
		//Draw the background layer
		drawBackground(0);
		
		//Draw the title
		drawCenteredString(fontRendererObj, "Add a macro", width / 2, 20, 16777215);
		
		//Draw the label for the textbox
		drawCenteredString(fontRendererObj, "Macro:", width / 2, 52, 0xa0a0a0);
		
		//Draw the examples
		drawCenteredString(fontRendererObj, "Example: '.say Bye && .leave'", width / 2, 92, 0xa0a0a0);
		drawCenteredString(fontRendererObj, "You can put multiple macros by putting '&&' between them", width / 2, 107, 0xa0a0a0);
		drawCenteredString(fontRendererObj, "You can use client commands, server commands and normal chat messages", width / 2, 122, 0xa0a0a0);
		
		//Draw the text box	
		macroField.drawTextBox();
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
		macroField.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int mouseButton)
	{
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode)
	{
		//Check if the user wants to set keybind
		if(buttonList.get(2).displayString == "Press any key...")
		{
			//Set the keycode, display the name of the key on the button and re-enable and focus the textbox.
			this.keyCode = keyCode;
			buttonList.get(2).displayString = Keyboard.getKeyName(keyCode);
			macroField.setEnabled(true);
			macroField.setFocused(true);
		}
		else
		{
			//Add a character
			macroField.textboxKeyTyped(typedChar, keyCode);

			// ENTER
			if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
			{
				// The main and keypad Enter keys both act as the add button.
				handleButton(buttonList.get(0));
			}
		}
	}

	/**
	 * Button ids match the order they were added in init: 0 adds, 1 cancels, 2 starts key capture.
	 * The macro is sent as its text plus ':' and the keycode only when a key was captured, e.g.
	 * '.say Bye' with keycode 30 gives '.say Bye:30'.
	 */
	@Override
	protected void actionPerformed(ButtonWidget button)
	{
		if(button.enabled)
		{
		    //Create macro button
			if (button.id == 0)
			{
				//Add the macro
				Minecraft2.getMinecraft().sendChatMessage(macroField.getText() + (keyCode != -1 ? ":" + keyCode : ""));
				mc.displayGuiScreen(parentScreen);
			}
			//Cancel button
			else if(button.id == 1)
			{
				mc.displayGuiScreen(parentScreen);
			}
			//Set keybind
			else if(button.id == 2)
			{
				//Disable the create macro button and text box, set the text on the keybind button to "Press any key..."
				buttonList.get(2).displayString = "Press any key...";
				// keyTyped enables the field again once the key arrives.
				macroField.setEnabled(false);
				buttonList.get(0).enabled = false;
			}
		}
	}
}
