/*
 * Stands in for the peer-to-peer simulator's shared state: the current time, the end time and the
 * one random source, seeded from "random.seed".
 */
package peersim.core;

import java.util.Random;

public class CommonState {
	public static Random r = new Random();

	private static long time;

	private static long endTime;

	public static long getTime() {
		return time;
	}

	public static void setTime(long t) {
		time = t;
	}

	public static long getEndTime() {
		return endTime;
	}

	public static void setEndTime(long t) {
		endTime = t;
	}
}
