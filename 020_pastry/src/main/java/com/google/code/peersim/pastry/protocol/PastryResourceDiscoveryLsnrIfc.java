package com.google.code.peersim.pastry.protocol;

/**
 * This interface defines the event associated with receiving responses of
 * lookups operations
 * 
 */
public interface PastryResourceDiscoveryLsnrIfc {

	/**
	 * Contains the pastry response of a lookup request
	 */
	public static class ResourceDiscoveredInfo extends PastryResourceAssignLsnrIfc.ResourceAssignedInfo {
		/**
		 * The discovered resource
		 */
		private final PastryId resourceId;

		/**
		 * Only the id of the discovered resource is known here.
		 */
		public ResourceDiscoveredInfo(PastryId resId, int hops, PastryNode node) {
			// Null goes to the parent's resource slot, so read the resource through getResourceId,
			// not the inherited getter.
			super(null, hops, node);
			resourceId = resId;
		}

		/**
		 * Get the related resource id
		 * 
		 * @return the resource id
		 */
		public PastryId getResourceId() {
			return resourceId;
		}

		@Override
		public String toString() {
			return "RES_DISCOVERED " + "resourceId: " + resourceId;
		}
	}

	/**
	 * It is called when a resource is sent by pastry to a node after a lookup
	 * 
	 * @param info
	 *            the info about the discovered resource
	 */
	void resourceDiscovered(ResourceDiscoveredInfo info);

}
