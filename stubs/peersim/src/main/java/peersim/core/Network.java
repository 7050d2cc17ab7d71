/*
 * Stands in for the peer-to-peer simulator's network: "network.size" clones of the prototype node
 * of class "network.node" (default GeneralNode).
 */
package peersim.core;

import peersim.config.Configuration;

public class Network {
	private static Node[] nodes = new Node[0];

	public static void reset() {
		Node prototype = Configuration.contains("network.node") ? (Node) Configuration
				.getInstance("network.node") : new GeneralNode("network.node");
		nodes = new Node[Configuration.getInt("network.size")];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = (Node) prototype.clone();
		}
	}

	public static int size() {
		return nodes.length;
	}

	public static Node get(int index) {
		return nodes[index];
	}
}
