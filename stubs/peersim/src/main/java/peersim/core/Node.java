/*
 * Stands in for the peer-to-peer simulator's node type.
 */
package peersim.core;

public interface Node extends Cloneable {
	int OK = 0;

	int DEAD = 1;

	int DOWN = 2;

	Protocol getProtocol(int pid);

	boolean isUp();

	void setFailState(int failState);

	Object clone();
}
