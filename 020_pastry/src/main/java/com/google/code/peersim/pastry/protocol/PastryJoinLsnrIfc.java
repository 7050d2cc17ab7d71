package com.google.code.peersim.pastry.protocol;

/**
 * This interface defines the event of a node that has joined the overlay
 */
public interface PastryJoinLsnrIfc {

	/**
	 * Contains the node that has joined
	 */
	public static class JoinedInfo {
		private final PastryNode node;

		public JoinedInfo(PastryNode node) {
			this.node = node;
		}

		@Override
		public String toString() {
			return "JOINED " + node.getPastryId();
		}
	}

	/**
	 * It is called when a node has joined the overlay
	 * 
	 * @param info
	 *            the info about the joined node
	 */
	void joined(JoinedInfo info);
}
