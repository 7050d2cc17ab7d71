/*
 * Float-to-float map holding one fixed entry; a key whose bits match the stored key gets the
 * value, and any other key gets the inherited defaultValue.
 */
package com.google.code.ai.speech.client.code.mc;

import java.io.Serializable;

public class SingleFloatMap extends AbstractFloatMap implements Serializable, Cloneable {

	private static final long serialVersionUID = -7046029254386353129L;

	protected SingleFloatMap(float k, float v) {
		this.key = k;
		this.value = v;
	}

	protected final float key;

	protected final float value;

	@Override
	public boolean containsKey(float key) {
		// Comparing bits makes NaN match NaN but keeps 0.0 and -0.0 apart.
		return Float.floatToIntBits(this.key) == Float.floatToIntBits(key);
	}

	@Override
	public float get(float k) {
		if (Float.floatToIntBits(this.key) == Float.floatToIntBits(k)) {
			return value;
		} else {
			return defaultValue;
		}
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public Object clone() {
		return this;
	}
}
