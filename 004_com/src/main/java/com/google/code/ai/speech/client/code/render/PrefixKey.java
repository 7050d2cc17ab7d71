package com.google.code.ai.speech.client.code.render;

/**
 * This class is for sorting option instances. It keeps the case of the
 * option's prefix and value strings, but compares and hashes a lower-cased
 * copy of the value only.
 * 
 */
public class PrefixKey {
	/**
	 * The prefix to the key.
	 */
	private String _prefix;
	/**
	 * The original value of the option.
	 */
	private String originalValue;
	/**
	 * The original value lower-cased for sorting.
	 */
	private String lowerValue;

	/**
	 * This constructor initializes the instance.
	 * 
	 * @param prefix
	 *            The option's prefix.
	 * @param value
	 *            The option's value.
	 */
	PrefixKey(final String prefix, final String value) {
		_prefix = prefix;
		originalValue = value;
		// The lower-cased copy is made once here and every comparison and the hash use it, so a
		// null value fails at construction.
		lowerValue = value.toLowerCase();
	}

	/**
	 * This method returns the key's prefix.
	 * 
	 * @return The key's prefix.
	 */
	public String getPrefix() {
		return (_prefix);
	}

	/**
	 * This method answers the question as to whether the key's prefix has the @
	 * sign.
	 * 
	 * @return True if prefix contains '@' and false otherwise.
	 */
	public boolean hasAtSign() {
		if (_prefix.indexOf('@') >= 0) {
			return (true);
		}

		return (false);
	}

	/**
	 * This method answers the question as to whether the key's prefix has the +
	 * sign.
	 * 
	 * @return True if prefix contains '+' and false otherwise.
	 */
	public boolean hasPlusSign() {
		if (_prefix.indexOf('+') >= 0) {
			return (true);
		}

		return (false);
	}

	/**
	 * This method returns the original value of the key, without the prefix.
	 * 
	 * @return The original value of the key.
	 */
	public String getOriginalValue() {
		return originalValue;
	}

	/**
	 * This method converts the instance to a string.
	 * 
	 * @return The instance's string representation.
	 */
	public String toString() {
		return (getPrefix() + getOriginalValue());
	}

	/**
	 * This method determines if the specified string and this key's value are
	 * equal, ignoring case.
	 * 
	 * @param value
	 *            The value to check against this key.
	 * @return True if the specified value equals this key's value and false
	 *         otherwise.
	 */
	public boolean equals(final String value) {
		// This overload is not chosen for a String passed as Object; that call goes to
		// equals(Object) and yields false.
		return (value.toLowerCase().equals(lowerValue));
	}

	/**
	 * This method determines if the specified object and this key are identical
	 * in the sense that they have the same value, ignoring case.
	 * 
	 * @param value
	 *            The value to check against this key.
	 * @return True if the specified value equals this key's value and false
	 *         otherwise.
	 */
	public boolean equals(final Object value) {
		if (value instanceof PrefixKey) {
			// The prefix is not compared, so a key with prefix "@" and value "Foo" equals one with
			// prefix "+" and value "foo".
			return (((PrefixKey) value).lowerValue.equals(lowerValue));
		}

		return (false);
	}

	/**
	 * This method returns the hash code for this object.
	 * 
	 * @return The hash code for this instance.
	 */
	public int hashCode() {
		// Hashing the same lower-cased value keeps hashCode consistent with equals(Object).
		return (lowerValue.hashCode());
	}

	/**
	 * This method compares the lower-cased value of this key to the
	 * lower-cased value of the specified key.
	 * 
	 * @param value
	 *            The value to compare to this instance.
	 * @return A negative number, zero or a positive number as this key's
	 *         value is less than, equal to, or greater than the specified
	 *         key's value; -1 if the specified object is not a
	 *         <code>PrefixKey</code>.
	 */
	public int compareTo(final Object value) {
		if (value instanceof PrefixKey) {
			// A key with value "b" compared to a key with value "a" gives a positive number.
			return (lowerValue.compareTo(((PrefixKey) value).lowerValue));
		}

		return (-1);
	}
}
