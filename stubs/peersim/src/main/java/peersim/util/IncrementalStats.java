/*
 * Stands in for the peer-to-peer simulator's running statistics of a series of values (the
 * variance is the population variance).
 */
package peersim.util;

public class IncrementalStats {
	private int n;

	private double sum;

	private double sqrSum;

	private double min = Double.POSITIVE_INFINITY;

	private double max = Double.NEGATIVE_INFINITY;

	public void add(double value) {
		n++;
		sum += value;
		sqrSum += value * value;
		min = Math.min(min, value);
		max = Math.max(max, value);
	}

	public int getN() {
		return n;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public double getAverage() {
		return sum / n;
	}

	public double getVar() {
		double avg = getAverage();
		return Math.max(0, sqrSum / n - avg * avg);
	}

	public double getStD() {
		return Math.sqrt(getVar());
	}
}
