package com.google.code.ai.speech.client.code.render;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's tag helpers: a player profile kept in a compound ("Id" and "Name"). */
public final class NbtUtils
{
	private NbtUtils()
	{
	}

	/** The profile in the compound, or null if it names nobody. */
	public static GameProfile readGameProfile(CompoundTag tag)
	{
		String name = tag.getString("Name");
		String id = tag.getString("Id");
		if (name.isEmpty() && id.isEmpty())
		{
			return null;
		}
		return new GameProfile(id.isEmpty() ? null : UUID.fromString(id), name.isEmpty() ? null : name);
	}

	public static CompoundTag writeGameProfile(CompoundTag tag, GameProfile profile)
	{
		if (profile.getName() != null)
		{
			tag.putString("Name", profile.getName());
		}
		if (profile.getId() != null)
		{
			tag.putString("Id", profile.getId().toString());
		}
		return tag;
	}
}
