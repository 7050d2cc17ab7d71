package com.google.code.ai.speech.client.code.render;

/** Stand-in for the game's team packet: what changed, and the team's values when it was made. */
public class TeamPacket
{
	public final TeamUpdateType type;
	public final String teamName;
	public final Position displayName;
	public final TeamColor color;
	public final TeamFormat format;
	public final float percent;

	public TeamPacket(TeamUpdateType type, AbstractTeam team)
	{
		this.type = type;
		this.teamName = team.getName();
		this.displayName = team.getDisplayName();
		this.color = team.getColor();
		this.format = team.getFormat();
		this.percent = team.getPercent();
	}

	@Override
	public String toString()
	{
		return type + " " + teamName;
	}
}
