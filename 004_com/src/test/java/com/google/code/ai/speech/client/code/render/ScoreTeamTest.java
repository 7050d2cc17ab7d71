/*
 * Builds a team of two score players on a server world and records the team packets each one
 * receives across a run of changes, including repeated changes and changes made while hidden.
 */
package com.google.code.ai.speech.client.code.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Team packets to the team's members. */
public class ScoreTeamTest
{
	@Test
	public void membersGetOnePacketPerChangeAndNoneWhileHidden()
	{
		World world = new ServerWorld(0, 1L);
		ScorePlayer first = new ScorePlayer(world);
		ScorePlayer second = new ScorePlayer(world);
		ScoreTeam team = new ScoreTeam(new Position("Reds"), TeamColor.RED, TeamFormat.BOLD);
		team.addPlayer(first);
		team.addPlayer(second);
		// Adding the second player again sends nothing more.
		team.addPlayer(second);
		team.setColor(TeamColor.BLUE);
		// Setting the same colour twice sends a single UPDATE_STYLE.
		team.setColor(TeamColor.BLUE);
		team.setDisplayName(new Position("Blues"));
		// Hiding sends REMOVE, the percent change while hidden sends nothing, and showing again
		// sends a fresh ADD.
		team.setVisible(false);
		team.setPercent(0.5F);
		team.setVisible(true);
		team.removePlayer(second);
		// The second removal finds no member and sends nothing.
		team.removePlayer(second);
		assertEquals("[ADD team, UPDATE_STYLE team, UPDATE_NAME team, REMOVE team, ADD team]", names(first));
		assertEquals("[ADD team, UPDATE_STYLE team, UPDATE_NAME team, REMOVE team, ADD team, REMOVE team]", names(second));
		assertEquals(1, team.getPlayers().size());
		assertEquals(TeamColor.BLUE, ((TeamPacket) first.playerConnection.sentPackets.get(1)).color);
	}

	private static String names(ScorePlayer player)
	{
		// Packets print the team as team followed by digits; the replace drops the digits so the
		// expected strings do not depend on them.
		return player.playerConnection.sentPackets.toString().replaceAll("team\\d+", "team");
	}
}
