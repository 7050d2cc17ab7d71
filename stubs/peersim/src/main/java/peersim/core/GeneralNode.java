/*
 * Stands in for the peer-to-peer simulator's plain node: it builds one instance of each
 * "protocol.NAME" class, and a clone gets clones of the protocols.
 */
package peersim.core;

import java.util.List;

import peersim.config.Configuration;

public class GeneralNode implements Node {
	private Protocol[] protocols;

	private int failState = OK;

	public GeneralNode(String prefix) {
		List<String> names = Configuration.getNames("protocol");
		protocols = new Protocol[names.size()];
		for (int i = 0; i < protocols.length; i++)
			protocols[i] = (Protocol) Configuration.getInstance("protocol." + names.get(i));
	}

	@Override
	public Object clone() {
		try {
			GeneralNode clone = (GeneralNode) super.clone();
			clone.protocols = new Protocol[protocols.length];
			for (int i = 0; i < protocols.length; i++)
				clone.protocols[i] = (Protocol) protocols[i].clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Protocol getProtocol(int pid) {
		return protocols[pid];
	}

	public boolean isUp() {
		return failState == OK;
	}

	public void setFailState(int failState) {
		this.failState = failState;
	}
}
