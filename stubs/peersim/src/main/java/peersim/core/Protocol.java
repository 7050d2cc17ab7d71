/*
 * Stands in for the peer-to-peer simulator's protocol type: one instance per node, made by cloning
 * the prototype built from "protocol.NAME".
 */
package peersim.core;

public interface Protocol extends Cloneable {
	Object clone();
}
