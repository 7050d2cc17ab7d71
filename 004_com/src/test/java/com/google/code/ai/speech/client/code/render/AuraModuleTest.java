/*
 * Checks that settings saved through the aura module survive a shutdown and a relaunch over the
 * same temporary folder, while a setting that was never changed keeps its default.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AuraModuleTest extends GameTestBase
{
	@Test
	public void changedSettingsAreKeptAcrossARestart() throws Exception
	{
		// ModStart puts the aura module at index 0.
		Module aura = ModStart.MODULES.get(0);
		assertTrue(aura.isEnabled());
		BooleanSetting walls = (BooleanSetting)aura.getSetting("aura_walls");
		BooleanSetting friends = (BooleanSetting)aura.getSetting("aura_friends");
		NumberSetting fov = (NumberSetting)aura.getSetting("aura_fov_setting");
		walls.setState(false);
		friends.setState(true);
		fov.setValue(120);
		aura.saveSetting(walls);
		aura.saveSetting(friends);
		aura.saveSetting(fov);

		game.shutdown();
		// The relaunch reruns registerScreens, which clears MODULES, so the module must be fetched
		// from the list again.
		game = Minecraft.launch(folder.getRoot(), ModStart.class.getName());
		aura = ModStart.MODULES.get(0);
		// The reloaded module still has eight settings, so reloading adds none.
		assertEquals(8, aura.getSettings().size());
		assertFalse(((BooleanSetting)aura.getSetting("aura_walls")).getState());
		assertTrue(((BooleanSetting)aura.getSetting("aura_friends")).getState());
		assertEquals(120, ((NumberSetting)aura.getSetting("aura_fov_setting")).getValue());
		assertTrue(((BooleanSetting)aura.getSetting("aura_players")).getState());
	}
}
