/*
 * Gives timing costs per phase of an HTTP exchange and the bytes sent and received, plus a
 * settable link to a parent Metrics.
 */
package com.google.code.http4j.utils;

public interface Metrics {
	public long getBlockingCost();

	public long getDnsLookupCost();

	public long getConnectingCost();

	public long getSendingCost();

	public long getWaitingCost();

	public long getReceivingCost();

	public long getBytesSent();

	public long getBytesReceived();

	public long getSslHandshakeCost();
	
	public void setParentMetrics(Metrics parentMetrics);
	
	public Metrics getParentMetrics();
}
