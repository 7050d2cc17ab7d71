package com.google.code.ai.speech.client.code.render;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for the game's skull block entity. {@link #fillProfile} completes a profile known only
 * by its name; the stand-in game has no profile server, so the id is the one the game gives a player
 * who plays offline (derived from the name).
 */
public class SkullModel extends TileEntity
{
	public static GameProfile fillProfile(GameProfile profile)
	{
		if (profile == null || profile.getId() != null || profile.getName() == null)
		{
			return profile;
		}
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
		return new GameProfile(id, profile.getName());
	}
}
