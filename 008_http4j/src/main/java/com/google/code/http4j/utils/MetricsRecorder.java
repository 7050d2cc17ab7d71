/*
 * Hands out a Timer per exchange phase and transport Counters for request and response, with
 * captureMetrics to take a snapshot and reset to clear.
 */
package com.google.code.http4j.utils;

public interface MetricsRecorder {
	
	public Timer getBlockingTimer();
	
	public Timer getDnsTimer();
	
	public Timer getConnectionTimer();
	
	public Timer getRequestTimer();
	
	public Timer getResponseTimer();
	
	public Timer getSslTimer();
	
	public Counter<Long> getRequestTransportCounter();
	
	public Counter<Long> getResponseTransportCounter();
	
	public Metrics captureMetrics();
	
	public void reset();
	
}
