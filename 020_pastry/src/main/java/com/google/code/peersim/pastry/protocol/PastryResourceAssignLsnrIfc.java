package com.google.code.peersim.pastry.protocol;

/**
 * This interface defines the events of a resource being published: routed by a node, received
 * (stored) by the node whose id is numerically closest, and assigned, as told to the publisher
 */
public interface PastryResourceAssignLsnrIfc {

	/**
	 * A resource, the hops it took and the node that stores it
	 */
	public static class ResourceAssignedInfo {
		private final PastryResource<?> resource;

		private final int hops;

		private final PastryNode node;

		public ResourceAssignedInfo(PastryResource<?> resource, int hops, PastryNode node) {
			this.resource = resource;
			this.hops = hops;
			this.node = node;
		}

		public PastryResource<?> getResource() {
			return resource;
		}

		public int getHops() {
			return hops;
		}

		public PastryNode getNode() {
			return node;
		}

		@Override
		public String toString() {
			return "RES_ASSIGNED " + "resource: " + resource + " hops: " + hops;
		}
	}

	/**
	 * A resource received by the node that stores it, after hops
	 */
	public static class ResourceReceivedInfo extends ResourceAssignedInfo {
		public ResourceReceivedInfo(PastryResource<?> resource, int hops, PastryNode node) {
			super(resource, hops, node);
		}
	}

	/**
	 * A resource that a node routes on, after hops
	 */
	public static class ResourceRoutedInfo extends ResourceAssignedInfo {
		public ResourceRoutedInfo(PastryResource<?> resource, int hops, PastryNode node) {
			super(resource, hops, node);
		}
	}

	/**
	 * It is called at the publisher when a resource it published has been stored
	 */
	void resourceAssigned(ResourceAssignedInfo info);

	/**
	 * It is called at the node that stores a resource
	 */
	void resourceReceived(ResourceReceivedInfo info);

	/**
	 * It is called at each node that routes a resource on
	 */
	void resourceRouted(ResourceRoutedInfo info);
}
