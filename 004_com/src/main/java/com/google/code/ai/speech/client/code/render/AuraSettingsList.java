package com.google.code.ai.speech.client.code.render;

import java.util.ArrayList;

class AuraSettingsList extends ArrayList
{
  private static final long serialVersionUID = 1L;
  
  AuraSettingsList()
  {
    add(new BooleanSetting("Aura Behind Walls", Boolean.valueOf(ConfigManager.getInstance().getString("aura_walls", "true")).booleanValue()).setName("aura_walls"));
    
    add(new BooleanSetting("Target Animals", Boolean.valueOf(ConfigManager.getInstance().getString("aura_animals", "true")).booleanValue()).setName("aura_animals"));
    
    add(new BooleanSetting("Target Friends", Boolean.valueOf(ConfigManager.getInstance().getString("aura_friends", "false")).booleanValue()).setName("aura_friends"));
    
    add(new BooleanSetting("Target Invisible", Boolean.valueOf(ConfigManager.getInstance().getString("aura_inv", "false")).booleanValue()).setName("aura_inv"));
    
    add(new BooleanSetting("Target Mobs", Boolean.valueOf(ConfigManager.getInstance().getString("aura_mobs", "true")).booleanValue()).setName("aura_mobs"));
    
    add(new BooleanSetting("Target Players", Boolean.valueOf(ConfigManager.getInstance().getString("aura_players", "true")).booleanValue()).setName("aura_players"));
    
    add(new BooleanSetting("Aura FOV", Boolean.valueOf(ConfigManager.getInstance().getString("aura_fov_only", "true")).booleanValue()).setName("aura_fov_only"));
    
    add(new NumberSetting("Aura Fov", 1, 360, Integer.valueOf(ConfigManager.getInstance().getString("aura_fov_setting", "90")).intValue()).setName("aura_fov_setting"));
  }
}
