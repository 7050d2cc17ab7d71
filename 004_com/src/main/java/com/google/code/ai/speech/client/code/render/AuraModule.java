package com.google.code.ai.speech.client.code.render;

import java.util.Iterator;

public class AuraModule extends Module
{
  public AuraModule()
  {
    super("Aura Settings", "The *aura settings", Tab.AuraSettingsContainer, Category.Combat, new AuraSettingsList());
  }
  
  @Override
  public void onEnable()
  {
    populateSettings();
  }
  
  @Override
  public void onUpdate() {}
  
  @Override
  public void onEvent(Event e) {}
  
  @Override
  public Setting getSetting(String name)
  {
    Iterator iterator = getSettings().iterator();
    
    while (iterator.hasNext())
    {
      Setting setting = (Setting)iterator.next();
      
      if (setting.getName().equals(name)) {
        return setting;
      }
    }
    
    return null;
  }
  
  @Override
  public void saveSetting(Setting setting)
  {
    Iterator iterator = getSettings().iterator();
    
    while (iterator.hasNext())
    {
      Setting thisSetting = (Setting)iterator.next();
      
      if (thisSetting.getText().equals(setting.getText()))
      {
        String name = thisSetting.getName();
        
        // The FOV entry is the only numeric setting; all others are toggles
        if (name.equals("aura_fov_setting")) {
          ConfigManager.getInstance().setValue(name, String.valueOf(((NumberSetting)setting).getValue()));
        } else {
          ConfigManager.getInstance().setValue(name, String.valueOf(((BooleanSetting)setting).getState()));
        }
        
        return;
      }
    }
  }
  
  @Override
  public void onSettingChanged(String name, String value) {}
}
