/*
 * Keeps a set of connected players on a team and pushes team packets to them when team state
 * changes. Each setter passes the value to the superclass and broadcasts an update typed by what
 * changed (percentage, style, properties or name), but only when the value differs from the
 * matching inherited default field. Membership changes send ADD or REMOVE to the affected player
 * only. A visible flag gates all sending, and toggling it sends ADD or REMOVE to every member.
 */
package com.google.code.ai.speech.client.code.render;

import com.google.common.base.Objects;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class ScoreTeam extends AbstractTeam {
	/**
	 * Backing set. A repeated add returns false, so a player gets at most one ADD per join.
	 */
	private final Set players = Sets.newHashSet();
	/**
	 * Read-only live view returned by getPlayers, so it reflects later adds and removes.
	 */
	private final Set unmodifiablePlayers = Collections.unmodifiableSet(players);
	private boolean visible = true;

	public ScoreTeam(Position displayName, TeamColor defaultColor, TeamFormat defaultFormat) {
		// The team's internal name comes from MathHelper.generateName rather than from the caller.
		super(MathHelper.generateName(), displayName, defaultColor, defaultFormat);
	}

	@Override
	public void setPercent(float percent) {
		if (percent != defaultPercent) {
			super.setPercent(percent);
			sendUpdate(TeamUpdateType.UPDATE_PCT);
		}
	}

	@Override
	public void setColor(TeamColor color) {
		if (color != defaultColor) {
			super.setColor(color);
			sendUpdate(TeamUpdateType.UPDATE_STYLE);
		}
	}

	@Override
	public void setFormat(TeamFormat format) {
		if (format != defaultFormat) {
			super.setFormat(format);
			sendUpdate(TeamUpdateType.UPDATE_STYLE);
		}
	}

	@Override
	public AbstractTeam setAllowFriendlyFire(boolean value) {
		if (value != defaultAllowFriendlyFire) {
			super.setAllowFriendlyFire(value);
			sendUpdate(TeamUpdateType.UPDATE_PROPERTIES);
		}
		return this;
	}

	@Override
	public AbstractTeam setSeeFriendlyInvisibles(boolean value) {
		if (value != defaultSeeFriendlyInvisibles) {
			super.setSeeFriendlyInvisibles(value);
			sendUpdate(TeamUpdateType.UPDATE_PROPERTIES);
		}
		return this;
	}

	@Override
	public AbstractTeam setNameTagsVisible(boolean value) {
		if (value != defaultNameTagsVisible) {
			super.setNameTagsVisible(value);
			sendUpdate(TeamUpdateType.UPDATE_PROPERTIES);
		}
		return this;
	}

	@Override
	public void setDisplayName(Position displayName) {
		if (!Objects.equal(displayName, defaultDisplayName)) {
			super.setDisplayName(displayName);
			sendUpdate(TeamUpdateType.UPDATE_NAME);
		}
	}

	/**
	 * Builds one packet and reuses it for every current member. Nothing is sent while the team is
	 * hidden.
	 */
	private void sendUpdate(TeamUpdateType method) {
		if (visible) {
			TeamPacket packet = new TeamPacket(method, this);
			Iterator iterator = this.players.iterator();
			while (iterator.hasNext()) {
				ScorePlayer member = (ScorePlayer)iterator.next();
				member.playerConnection.sendPacket(packet);
			}
		}
	}

	public void addPlayer(ScorePlayer player) {
		// Sends ADD only when the player is newly added and the team is visible. While hidden,
		// membership still changes but nothing is sent.
		if (players.add(player) && visible) {
			player.playerConnection.sendPacket(new TeamPacket(TeamUpdateType.ADD, this));
		}
	}

	public void removePlayer(ScorePlayer player) {
		if (players.remove(player) && visible) {
			player.playerConnection.sendPacket(new TeamPacket(TeamUpdateType.REMOVE, this));
		}
	}

	public void setVisible(boolean visible) {
		// Setting the current value again does nothing, so members never get a repeated ADD or
		// REMOVE.
		if (visible != this.visible) {
			this.visible = visible;
			Iterator iterator = this.players.iterator();
			while (iterator.hasNext()) {
				ScorePlayer member = (ScorePlayer)iterator.next();
				// Members added while the team was hidden get their first ADD here, when it
				// becomes visible again.
				member.playerConnection.sendPacket(new TeamPacket((visible) ? TeamUpdateType.ADD : TeamUpdateType.REMOVE, this));
			}
		}
	}
	
	public Collection getPlayers() {
		return unmodifiablePlayers;
	}
}
