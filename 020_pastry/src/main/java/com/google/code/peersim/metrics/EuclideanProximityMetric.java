package com.google.code.peersim.metrics;

import peersim.core.CommonState;
import peersim.core.Protocol;

/**
 * A node protocol that places its node at a random point of the unit square; the proximity of two
 * nodes is the Euclidean distance of their points.
 */
public class EuclideanProximityMetric implements Protocol, ProximityMetricIfc,
		ProximityMetricIfc.MeasurableEntityIfc {
	private double x;

	private double y;

	public EuclideanProximityMetric(String prefix) {
	}

	@Override
	public double proximity(MeasurableEntityIfc a, MeasurableEntityIfc b) {
		EuclideanProximityMetric p = (EuclideanProximityMetric) a;
		EuclideanProximityMetric q = (EuclideanProximityMetric) b;
		return Math.hypot(p.x - q.x, p.y - q.y);
	}

	@Override
	public Object clone() {
		try {
			EuclideanProximityMetric clone = (EuclideanProximityMetric) super.clone();
			clone.x = CommonState.r.nextDouble();
			clone.y = CommonState.r.nextDouble();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
