/*
 * Stands in for the peer-to-peer simulator's event-driven protocol type.
 */
package peersim.edsim;

import peersim.core.Node;
import peersim.core.Protocol;

public interface EDProtocol extends Protocol {
	/** handles an event that was scheduled for this protocol of the node */
	void processEvent(Node node, int pid, Object event);
}
