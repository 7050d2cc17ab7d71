/*
 * Stands in for the peer-to-peer simulator's transport with delays drawn uniformly from
 * "mindelay" to "maxdelay" (inclusive) from the shared random source.
 */
package peersim.transport;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Node;
import peersim.edsim.EDSimulator;

public class UniformRandomTransport implements Transport {
	private final long min;

	private final long range;

	public UniformRandomTransport(String prefix) {
		min = Configuration.getLong(prefix + ".mindelay");
		range = Configuration.getLong(prefix + ".maxdelay") - min + 1;
	}

	public void send(Node src, Node dest, Object msg, int pid) {
		EDSimulator.add(min + (range == 1 ? 0 : (long) (CommonState.r.nextDouble() * range)), msg,
				dest, pid);
	}

	@Override
	public Object clone() {
		return this;
	}
}
