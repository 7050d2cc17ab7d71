package com.google.code.peersim.pastry.protocol;

/**
 * The upcalls that the PastryProtocol makes to its node
 */
public interface PastryProtocolListenerIfc extends PastryJoinLsnrIfc,
		PastryResourceAssignLsnrIfc, PastryResourceDiscoveryLsnrIfc {
}
