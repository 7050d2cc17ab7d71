package com.google.code.peersim.pastry.protocol;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import peersim.core.CommonState;

/**
 * A 128-bit Pastry identifier on a circular space, read as 32 digits of base 16 (b = 4).
 */
public class PastryId {
	public static final int BITS = 128;

	public static final int DIGIT_BITS = 4;

	public static final int DIGITS = BITS / DIGIT_BITS;

	private static final BigInteger RING = BigInteger.ONE.shiftLeft(BITS);

	private final BigInteger value;

	public PastryId(BigInteger value) {
		this.value = value.mod(RING);
	}

	/**
	 * @return a random id drawn from the simulation's random source
	 */
	public static PastryId random() {
		byte[] bytes = new byte[BITS / 8];
		CommonState.r.nextBytes(bytes);
		return new PastryId(new BigInteger(1, bytes));
	}

	/**
	 * @param key
	 *            the text to hash
	 * @return the MD5 hash of the text as an id
	 */
	public static PastryId hash(String key) {
		try {
			return new PastryId(new BigInteger(1, MessageDigest.getInstance("MD5").digest(
					key.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param i
	 *            the digit index, 0 the most significant
	 * @return the digit
	 */
	public int digit(int i) {
		return value.shiftRight(BITS - (i + 1) * DIGIT_BITS).intValue() & ((1 << DIGIT_BITS) - 1);
	}

	/**
	 * @return the number of leading digits this id shares with the other
	 */
	public int sharedPrefixLength(PastryId other) {
		int i = 0;
		while (i < DIGITS && digit(i) == other.digit(i))
			i++;
		return i;
	}

	/**
	 * @return the distance going clockwise (upwards) from this id to the other
	 */
	public BigInteger clockwise(PastryId other) {
		return other.value.subtract(value).mod(RING);
	}

	/**
	 * @return the numeric distance on the ring, the shorter way round
	 */
	public BigInteger distance(PastryId other) {
		BigInteger cw = clockwise(other);
		return cw.min(RING.subtract(cw));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PastryId && value.equals(((PastryId) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		String hex = value.toString(16);
		return "0".repeat(DIGITS - hex.length()) + hex;
	}
}
