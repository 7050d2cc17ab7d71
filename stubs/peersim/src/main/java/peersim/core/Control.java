/*
 * Stands in for the peer-to-peer simulator's control type: an "init.NAME" runs once at the start,
 * a "control.NAME" every "step" time units from "from" (default 0) until "until" (default the end).
 */
package peersim.core;

public interface Control {
	/** @return true to end the simulation */
	boolean execute();
}
