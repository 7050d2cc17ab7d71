/*
 * Stands in for the peer-to-peer simulator's start: java peersim.Simulator FILE [key=value...]
 * reads the configuration, seeds the random source ("random.seed"), builds the network, runs each
 * "init.NAME" control once at time 0, then the events and controls until "simulation.endtime".
 */
package peersim;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Control;
import peersim.core.Network;
import peersim.edsim.EDSimulator;

public class Simulator {
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: java peersim.Simulator FILE [key=value...]");
			System.exit(2);
		}
		Configuration.load(args[0], java.util.Arrays.copyOfRange(args, 1, args.length));
		long seed = Configuration.getLong("random.seed", System.currentTimeMillis());
		System.err.println("Random seed: " + seed);
		CommonState.r = new java.util.Random(seed);
		CommonState.setTime(0);
		CommonState.setEndTime(Configuration.getLong("simulation.endtime"));
		Network.reset();
		EDSimulator.reset();
		for (String name : Configuration.getNames("init"))
			((Control) Configuration.getInstance("init." + name)).execute();
		EDSimulator.run();
	}
}
