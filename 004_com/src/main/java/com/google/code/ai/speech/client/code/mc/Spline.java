/*
 * Builds one cubic segment of a keyframed path and evaluates it. The four-key constructor copies
 * the keys and picks linear or cubic mode from key2. In cubic mode it derives tangent weights from
 * key1 and key2, then turns them into Hermite polynomial coefficients for position, for the
 * keyframes' tangent vectors and for roll, pitch and yaw. Last, it measures the segment's whole
 * arc length. The evaluators take a local time t from 0 to 1 and read the precomputed coefficients
 * in Horner form, while integrateLength and normalizedArcLength integrate the speed of the
 * position polynomial numerically.
 */
package com.google.code.ai.speech.client.code.mc;

/**
 * Evaluates one curve segment between keyFrames[1] and keyFrames[2] for a local time from 0 at key1 to 1 at
 * key2; keyFrames[0] and keyFrames[3] only shape the end tangents.
 */
public class Spline {

	// Gaussian Quadrature weights and nodes for numerical integration
	static final double[] gaussNodes = {
	0.046910077, 0.230765345, 0.500000000, 0.769234655, 0.953089922 };
	/**
	 * The weights add up to about 1 and the nodes lie between 0 and 1, so a weighted sum of
	 * samples at the nodes approximates an integral over 0 to 1; integrateLength rescales that
	 * interval.
	 */
	static final double[] gaussWeights = {
	0.118463442, 0.239314335, 0.284444444, 0.239314335, 0.118463442 };


	/**
	 * Copies of the four keys; indexes 1 and 2 bound the segment. Only the linear-mode branches
	 * read this array, because the cubic branches use the precomputed coefficients.
	 */
	Keyframe keyFrames[] = new Keyframe[4];

	// Polynomial coefficients and other constants used for evaluation
	Vector3 startPoint;
	Vector3 linearCoeff;
	Vector3 quadraticCoeff;
	Vector3 cubicCoeff;

	/**
	 * Hermite coefficients for the keys' tangent vectors, built the same way as the position ones;
	 * evaluateVelocity returns this interpolated tangent, not the derivative of the position
	 * cubic.
	 */
	Vector3 startVelocity;
	Vector3 linearVelocity;
	Vector3 quadraticVelocity;
	Vector3 cubicVelocity;

	/**
	 * Constant through cubic terms of the scalar Hermite cubics for roll, pitch and yaw, read by
	 * rollAt, pitchAt and yawAt.
	 */
	float rollConst;
	float rollLinear;
	float rollQuadratic;
	float rollCubic;
	float pitchConst;
	float pitchLinear;
	float pitchQuadratic;
	float pitchCubic;
	float yawConst;
	float yawLinear;
	float yawQuadratic;
	float yawCubic;
	float spareA;
	float spareB;
	float spareC;
	float spareD;
	float spareE;

	/**
	 * Set from key1's three tension fields: A scales the outgoing difference key2 minus key1 and B
	 * scales the incoming difference key1 minus key0 when the start tangent is built. With all
	 * three fields at zero, both are 1.
	 */
	float tangentWeightA;
	float tangentWeightB;
	float spareF;
	float spareG;
	float spareH;
	float spareI;
	float spareJ;
	/**
	 * Set from key2's tension fields: A scales the outgoing difference key3 minus key2 and B
	 * scales the incoming difference key2 minus key1 for the end tangent.
	 */
	float outWeightA;
	float outWeightB;

	/**
	 * Arc length over t from 0 to 1, set by the four-key constructor and used as the divisor in
	 * normalizedArcLength.
	 */
	float totalLength;
	/**
	 * 1 when key2.linear is 1; then the coefficient vectors stay null and every evaluator
	 * interpolates straight between keyFrames[1] and keyFrames[2].
	 */
	int linearMode;

	/**
	 * Leaves keyFrames empty, the coefficients null and linearMode 0; only totalLength is set.
	 */
	Spline() {

		totalLength = 0.0f;

	}

	/**
	 * The mode is chosen by key2 alone. In linear mode no coefficients are built and every
	 * evaluator reads keyFrames[1] and keyFrames[2] directly.
	 */
	Spline(Keyframe key0,Keyframe key1,Keyframe key2,Keyframe key3) {
		

		keyFrames[0] = new Keyframe(key0);
		keyFrames[1] = new Keyframe(key1);
		keyFrames[2] = new Keyframe(key2);
		keyFrames[3] = new Keyframe(key3);

		if (key2.linear == 1) {

			linearMode = 1;

		} else {

			linearMode = 0;

			// Must run before computeCoefficients, which reads the four weights set here.
			setupTensionWeights(key0,key1,key2,key3);

			computeCoefficients(key0,key1,key2,key3);

		}

		// Arc length of the whole segment, used to normalize partial lengths
		totalLength = integrateLength(1.0f);

	}

	private void setupTensionWeights(Keyframe key0,Keyframe key1,
			Keyframe key2,Keyframe key3) {

		// One minus tensionA scales both weights, while tensionB and tensionC enter with opposite
		// signs. For example, tensionB 0.5 with the others 0 gives tangentWeightA 0.5 and
		// tangentWeightB 1.5.
		float onebias = 1.0f - key1.tensionA;
		float onetension1 = 1.0f - key1.tensionB;
		float onetension2 = 1.0f - key1.tensionC;
		float twotension1 = 1.0f + key1.tensionB;
		float twotension2 = 1.0f + key1.tensionC;

		tangentWeightA = onebias * onetension1 * onetension2;
		tangentWeightB = onebias * twotension1 * twotension2;

		onebias = 1.0f - key2.tensionA;
		onetension1 = 1.0f - key2.tensionB;
		onetension2 = 1.0f - key2.tensionC;
		twotension1 = 1.0f + key2.tensionB;
		twotension2 = 1.0f + key2.tensionC;

		// The sign pattern is swapped against the start weights: A takes (1+B)(1-C) and B takes
		// (1-B)(1+C).
		outWeightA = onebias * twotension1 * onetension2;
		outWeightB = onebias * onetension1 * twotension2;

	}

	private void computeCoefficients(Keyframe key0,Keyframe key1,
			Keyframe key2,Keyframe key3) {

		// deltaP, deltaT and the three scalar deltas are the key2 minus key1 differences that
		// every Hermite term below is built from.
		Vector3 deltaP = new Vector3();
		Vector3 deltaT = new Vector3();

		deltaP.x = key2.position.x - key1.position.x;
		deltaP.y = key2.position.y - key1.position.y;
		deltaP.z = key2.position.z - key1.position.z;

		deltaT.x = key2.tangent.x - key1.tangent.x;
		deltaT.y = key2.tangent.y - key1.tangent.y;
		deltaT.z = key2.tangent.z - key1.tangent.z;

		float deltaR = key2.roll - key1.roll;
		float deltaN = key2.pitch - key1.pitch;
		float deltaW = key2.yaw - key1.yaw;

		Vector3 startTangentP = new Vector3();
		Vector3 startTangentT = new Vector3();
		float startTangentR;
		float startTangentN;
		float startTangentW;

		// When key0 shares key1's time, key0 is ignored and the start tangent is deltaP scaled by
		// the mean of the two weights; with zero tensions that mean is 1 and the tangent equals
		// deltaP.
		if (key0.time == key1.time) {

			float startWeight = 0.5f * (tangentWeightB + tangentWeightA);

			startTangentP.x = startWeight * deltaP.x;
			startTangentP.y = startWeight * deltaP.y;
			startTangentP.z = startWeight * deltaP.z;

			startTangentT.x = startWeight * deltaT.x;
			startTangentT.y = startWeight * deltaT.y;
			startTangentT.z = startWeight * deltaT.z;

			startTangentR = startWeight * deltaR;
			startTangentN = startWeight * deltaN;
			startTangentW = startWeight * deltaW;

		} else {

			// Scales by the segment's share of the span from key0 to key2. Example with zero
			// tensions and times 0, 1, 2: the factor is 0.5, so the start tangent becomes 0.5
			// times (deltaP plus key1 minus key0), which is half of key2 minus key0.
			float startWeight = ((key2.time - key1.time)
					/ (key2.time - key0.time));

			startTangentP.x = startWeight
					* (tangentWeightA * deltaP.x + tangentWeightB
							* (key1.position.x - key0.position.x));

			startTangentP.y = startWeight
					* (tangentWeightA * deltaP.y + tangentWeightB
							* (key1.position.y - key0.position.y));

			startTangentP.z = startWeight
					* (tangentWeightA * deltaP.z + tangentWeightB
							* (key1.position.z - key0.position.z));

			startTangentT.x = startWeight
					* (tangentWeightA * deltaT.x + tangentWeightB
							* (key1.tangent.x - key0.tangent.x));

			startTangentT.y = startWeight
					* (tangentWeightA * deltaT.y + tangentWeightB
							* (key1.tangent.y - key0.tangent.y));

			startTangentT.z = startWeight
					* (tangentWeightA * deltaT.z + tangentWeightB
							* (key1.tangent.z - key0.tangent.z));

			startTangentR = startWeight
					* (tangentWeightA * deltaR + tangentWeightB
							* (key1.roll - key0.roll));

			startTangentN = startWeight
					* (tangentWeightA * deltaN + tangentWeightB
							* (key1.pitch - key0.pitch));

			startTangentW = startWeight
					* (tangentWeightA * deltaW + tangentWeightB
							* (key1.yaw - key0.yaw));

		}

		Vector3 endTangentP = new Vector3();
		Vector3 endTangentT = new Vector3();
		float endTangentR;
		float endTangentN;
		float endTangentW;

		// Mirror of the start case: a key3 at key2's time drops out, and deltaP scaled by the mean
		// of the out weights is the end tangent.
		if (key2.time == key3.time) {

			float endWeight = 0.5f * (outWeightB + outWeightA);

			endTangentP.x = endWeight * deltaP.x;
			endTangentP.y = endWeight * deltaP.y;
			endTangentP.z = endWeight * deltaP.z;

			endTangentT.x = endWeight * deltaT.x;
			endTangentT.y = endWeight * deltaT.y;
			endTangentT.z = endWeight * deltaT.z;

			endTangentR = endWeight * deltaR;
			endTangentN = endWeight * deltaN;
			endTangentW = endWeight * deltaW;

		} else {

			// Example: times 1, 2 and 4 for key1, key2 and key3 give a factor of 1/3, so a long
			// following interval shrinks the end tangent.
			float endWeight = ((key2.time - key1.time) / (key3.time - key1.time));

			endTangentP.x = endWeight
					* (outWeightA * (key3.position.x - key2.position.x) + outWeightB
							* deltaP.x);

			endTangentP.y = endWeight
					* (outWeightA * (key3.position.y - key2.position.y) + outWeightB
							* deltaP.y);

			endTangentP.z = endWeight
					* (outWeightA * (key3.position.z - key2.position.z) + outWeightB
							* deltaP.z);

			endTangentT.x = endWeight
					* (outWeightA * (key3.tangent.x - key2.tangent.x) + outWeightB
							* deltaT.x);

			endTangentT.y = endWeight
					* (outWeightA * (key3.tangent.y - key2.tangent.y) + outWeightB
							* deltaT.y);

			endTangentT.z = endWeight
					* (outWeightA * (key3.tangent.z - key2.tangent.z) + outWeightB
							* deltaT.z);

			endTangentR = endWeight
					* (outWeightA * (key3.roll - key2.roll) + outWeightB
							* deltaR);

			endTangentN = endWeight
					* (outWeightA * (key3.pitch - key2.pitch) + outWeightB
							* deltaN);

			endTangentW = endWeight
					* (outWeightA * (key3.yaw - key2.yaw) + outWeightB
							* deltaW);

		}

		// Hermite form p(t) = P1 + T1 t + (3D - 2T1 - T2) t^2 + (-2D + T1 + T2) t^3 with D =
		// deltaP. At t = 1 the terms add up to P1 + D, so the curve ends on key2's position.
		startPoint = new Vector3();
		startPoint.x = key1.position.x;
		startPoint.y = key1.position.y;
		startPoint.z = key1.position.z;

		linearCoeff = new Vector3();
		linearCoeff.x = startTangentP.x;
		linearCoeff.y = startTangentP.y;
		linearCoeff.z = startTangentP.z;

		quadraticCoeff = new Vector3();
		quadraticCoeff.x = 3.0f * deltaP.x - 2.0f * startTangentP.x
				- endTangentP.x;
		quadraticCoeff.y = 3.0f * deltaP.y - 2.0f * startTangentP.y
				- endTangentP.y;
		quadraticCoeff.z = 3.0f * deltaP.z - 2.0f * startTangentP.z
				- endTangentP.z;

		cubicCoeff = new Vector3();
		cubicCoeff.x = -2.0f * deltaP.x + startTangentP.x + endTangentP.x;
		cubicCoeff.y = -2.0f * deltaP.y + startTangentP.y + endTangentP.y;
		cubicCoeff.z = -2.0f * deltaP.z + startTangentP.z + endTangentP.z;

		// The keys' tangent vectors get their own Hermite cubic from deltaT and the start and end
		// tangents built from it, starting at key1.tangent and ending at key2.tangent.
		startVelocity = new Vector3();
		startVelocity.x = key1.tangent.x;
		startVelocity.y = key1.tangent.y;
		startVelocity.z = key1.tangent.z;

		linearVelocity = new Vector3();
		linearVelocity.x = startTangentT.x;
		linearVelocity.y = startTangentT.y;
		linearVelocity.z = startTangentT.z;

		quadraticVelocity = new Vector3();
		quadraticVelocity.x = 3.0f * deltaT.x - 2.0f * startTangentT.x
				- endTangentT.x;
		quadraticVelocity.y = 3.0f * deltaT.y - 2.0f * startTangentT.y
				- endTangentT.y;
		quadraticVelocity.z = 3.0f * deltaT.z - 2.0f * startTangentT.z
				- endTangentT.z;

		cubicVelocity = new Vector3();
		cubicVelocity.x = -2.0f * deltaT.x + startTangentT.x + endTangentT.x;
		cubicVelocity.y = -2.0f * deltaT.y + startTangentT.y + endTangentT.y;
		cubicVelocity.z = -2.0f * deltaT.z + startTangentT.z + endTangentT.z;

		// Roll, pitch and yaw follow the same scalar pattern, starting at key1's angles and ending
		// at key2's.
		rollConst = key1.roll;
		pitchConst = key1.pitch;
		yawConst = key1.yaw;

		rollLinear = startTangentR;
		pitchLinear = startTangentN;
		yawLinear = startTangentW;

		rollQuadratic = 3.0f * deltaR - 2.0f * startTangentR - endTangentR;
		pitchQuadratic = 3.0f * deltaN - 2.0f * startTangentN - endTangentN;
		yawQuadratic = 3.0f * deltaW - 2.0f * startTangentW - endTangentW;

		rollCubic = -2.0f * deltaR + startTangentR + endTangentR;
		pitchCubic = -2.0f * deltaN + startTangentN + endTangentN;
		yawCubic = -2.0f * deltaW + startTangentW + endTangentW;

	}

	/**
	 * Arc length from t = 0 to endTime. In cubic mode the five nodes are scaled onto 0 to endTime,
	 * the weighted speeds are summed and the sum is multiplied by endTime. Because the weights
	 * total about 1, a constant speed s gives about s times endTime.
	 */
	public float integrateLength(float endTime) {

		float result = 0.0f;

		if (linearMode == 1) {

			// Linear mode scales distanceTo between the two positions by endTime, matching the
			// straight-line motion of evaluatePosition.
			result = endTime * keyFrames[2].position.distanceTo(keyFrames[1].position);

		} else {

			int count = 5;

			for (int i = 0; i < count; i++)
				result += (float) gaussWeights[i]
						* speedAt(endTime * (float) gaussNodes[i]);

			result *= endTime;

		}

		return (result);

	}

	/**
	 * Magnitude of the derivative of the position cubic, linearCoeff + 2 quadraticCoeff t + 3
	 * cubicCoeff t^2 in nested form. It is only reached from the cubic branch of integrateLength,
	 * because the coefficients are null in linear mode.
	 */
	private float speedAt(float time) {

		Vector3 deltaP = new Vector3();

		deltaP.x = linearCoeff.x + time
				* (2.0f * quadraticCoeff.x + 3.0f * time * cubicCoeff.x);

		deltaP.y = linearCoeff.y + time
				* (2.0f * quadraticCoeff.y + 3.0f * time * cubicCoeff.y);

		deltaP.z = linearCoeff.z + time
				* (2.0f * quadraticCoeff.z + 3.0f * time * cubicCoeff.z);

		return (float) Math.sqrt(deltaP.x * deltaP.x + deltaP.y * deltaP.y
				+ deltaP.z * deltaP.z);

	}

	/**
	 * Writes into the caller's vector. Returns the interpolated keyframe tangent: a lerp in linear
	 * mode, otherwise the tangent cubic in Horner form.
	 */
	public void evaluateVelocity(float time,Vector3 result) {

		if (linearMode == 1) {

			result.x = keyFrames[1].tangent.x + (keyFrames[2].tangent.x - keyFrames[1].tangent.x)
					* time;

			result.y = keyFrames[1].tangent.y + (keyFrames[2].tangent.y - keyFrames[1].tangent.y)
					* time;

			result.z = keyFrames[1].tangent.z + (keyFrames[2].tangent.z - keyFrames[1].tangent.z)
					* time;

		} else {

			result.x = startVelocity.x + time
					* (linearVelocity.x + time * (quadraticVelocity.x + time
							* cubicVelocity.x));

			result.y = startVelocity.y + time
					* (linearVelocity.y + time * (quadraticVelocity.y + time
							* cubicVelocity.y));

			result.z = startVelocity.z + time
					* (linearVelocity.z + time * (quadraticVelocity.z + time
							* cubicVelocity.z));

		}

	}

	/**
	 * In both modes t = 0 gives key1's position and t = 1 gives key2's; t outside 0 to 1 is not
	 * clamped, so it extrapolates.
	 */
	public void evaluatePosition(float time,Vector3 result) {

		if (linearMode == 1) {

			result.x = keyFrames[1].position.x + (keyFrames[2].position.x - keyFrames[1].position.x)
					* time;

			result.y = keyFrames[1].position.y + (keyFrames[2].position.y - keyFrames[1].position.y)
					* time;

			result.z = keyFrames[1].position.z + (keyFrames[2].position.z - keyFrames[1].position.z)
					* time;

		} else {

			result.x = startPoint.x + time
					* (linearCoeff.x + time * (quadraticCoeff.x + time
							* cubicCoeff.x));

			result.y = startPoint.y + time
					* (linearCoeff.y + time * (quadraticCoeff.y + time
							* cubicCoeff.y));

			result.z = startPoint.z + time
					* (linearCoeff.z + time * (quadraticCoeff.z + time
							* cubicCoeff.z));

		}

	}

	/**
	 * Same position values as the Vector3 overload, written into a Point3.
	 */
	public void evaluatePosition(float time,Point3 result) {

		if (linearMode == 1) {

			result.x = keyFrames[1].position.x + (keyFrames[2].position.x - keyFrames[1].position.x)
					* time;

			result.y = keyFrames[1].position.y + (keyFrames[2].position.y - keyFrames[1].position.y)
					* time;

			result.z = keyFrames[1].position.z + (keyFrames[2].position.z - keyFrames[1].position.z)
					* time;

		} else {

			result.x = startPoint.x + time
					* (linearCoeff.x + time * (quadraticCoeff.x + time
							* cubicCoeff.x));

			result.y = startPoint.y + time
					* (linearCoeff.y + time * (quadraticCoeff.y + time
							* cubicCoeff.y));

			result.z = startPoint.z + time
					* (linearCoeff.z + time * (quadraticCoeff.z + time
							* cubicCoeff.z));

		}

	}

	/**
	 * Linear mode lerps the two keys' roll; otherwise the roll cubic is evaluated in Horner form.
	 */
	public float rollAt(float time) {

		float result;

		if (linearMode == 1)
			result = keyFrames[1].roll + (keyFrames[2].roll - keyFrames[1].roll) * time;
		else
			result = rollConst + time
					* (rollLinear + time * (rollQuadratic + time * rollCubic));

		return (result);

	}

	public float pitchAt(float time) {

		float result;

		if (linearMode == 1)
			result = keyFrames[1].pitch + (keyFrames[2].pitch - keyFrames[1].pitch) * time;
		else
			result = pitchConst
					+ time
					* (pitchLinear + time * (pitchQuadratic + time * pitchCubic));

		return (result);

	}

	/**
	 * Same scheme as rollAt, applied to yaw.
	 */
	public float yawAt(float time) {

		float result;

		if (linearMode == 1)
			result = keyFrames[1].yaw + (keyFrames[2].yaw - keyFrames[1].yaw) * time;
		else
			result = yawConst + time
					* (yawLinear + time * (yawQuadratic + time * yawCubic));

		return (result);

	}

	/**
	 * Fraction of the segment's length covered by t = endTime; it is 1 at endTime 1. If
	 * totalLength is 0, the float division yields NaN or infinity instead of throwing.
	 */
	public float normalizedArcLength(float endTime) {

		return integrateLength(endTime) / totalLength;

	}

}
