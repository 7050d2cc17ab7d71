/*
 * Stands in for the peer-to-peer simulator's file name helper: prefix, a counter of this
 * generator, suffix.
 */
package peersim.util;

public class FileNameGenerator {
	private final String prefix;

	private final String suffix;

	private int counter;

	public FileNameGenerator(String prefix, String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public String nextCounterName() {
		return String.format("%s%05d%s", prefix, counter++, suffix);
	}
}
