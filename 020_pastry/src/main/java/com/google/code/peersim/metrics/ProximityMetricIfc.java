package com.google.code.peersim.metrics;

/**
 * A proximity metric (e.g. network delay) between two entities: the smaller the value, the closer
 * they are. Pastry prefers the closest of the candidates for a routing table entry.
 */
public interface ProximityMetricIfc {

	/**
	 * An entity placed where the metric can measure it, usually a protocol of each node
	 */
	public interface MeasurableEntityIfc {
	}

	/**
	 * Measure the proximity of two entities
	 * 
	 * @param a
	 *            the first entity
	 * @param b
	 *            the second entity
	 * @return the proximity, 0 for the same place
	 */
	double proximity(MeasurableEntityIfc a, MeasurableEntityIfc b);
}
