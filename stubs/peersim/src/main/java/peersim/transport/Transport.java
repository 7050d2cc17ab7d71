/*
 * Stands in for the peer-to-peer simulator's transport type.
 */
package peersim.transport;

import peersim.core.Node;
import peersim.core.Protocol;

public interface Transport extends Protocol {
	/** delivers msg to protocol pid of dest after the transport's delay */
	void send(Node src, Node dest, Object msg, int pid);
}
