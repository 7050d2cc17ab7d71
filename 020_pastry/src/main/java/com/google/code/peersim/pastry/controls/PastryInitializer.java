package com.google.code.peersim.pastry.controls;

import com.google.code.peersim.pastry.protocol.PastryNode;

import peersim.config.Configuration;
import peersim.core.Control;
import peersim.core.Network;

/**
 * Initializer that gives every node its Pastry id, sets the first node as joined and lets each
 * other node join the overlay in turn, interval time units after the one before it.
 */
public class PastryInitializer implements Control {
	public static final String INTERVAL = "interval";

	/**
	 * the time between two joins
	 */
	private final long interval;

	public PastryInitializer(String prefix) {
		this.interval = Configuration.getLong(prefix + "." + INTERVAL);
	}

	@Override
	public boolean execute() {
		for (int i = 0; i < Network.size(); i++) {
			PastryNode node = (PastryNode) Network.get(i);
			node.initPastry();
			if (i == 0)
				node.setJoined();
			else
				node.getPastryProtocol().join(i * interval);
		}
		return false;
	}
}
