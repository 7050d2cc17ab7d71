package com.google.code.ai.speech.client.code.render;

/** The tab of the mod's settings that a module's settings are shown under. */
public enum Tab
{
	AuraSettingsContainer
}
