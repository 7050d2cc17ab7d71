package com.google.code.ai.speech.client.code.render;

/**
 * Cursor over a NavigableTree that walks two positions, node and result, and clears either one
 * once a step leaves the owner's bounds.
 */
class BoundedCursor2 extends BaseCursor {

	final NavigableTree owner;

	BoundedCursor2(NavigableTree source) {
		super(source.comparator);
		owner = source;
		node = source.root();
	}

	/**
	 * Positions the cursor around the given key, respecting the owner's lower
	 * and upper bounds. A key below the lower bound leaves result null; a key
	 * at or above the upper bound leaves node null.
	 */
	BoundedCursor2(NavigableTree source, char key) {
		this(source);
		if (node != null) {
			if (!source.lowerUnbounded) {
				if (source.comparator.compare(key, node.key) < 0) {
					result = null;
					return;
				}
			}
			if (!source.upperUnbounded) {
				// The assignment leaves result at top() when this returns with node null.
				if (source.comparator.compare(key, (result = source.top()).key) >= 0) {
					node = null;
					return;
				}
			}
			// set up node and result to point at the appropriate places
			node = source.comparator
					.ceilingNode(key);
			// A ceiling key is never below key, so this holds only on an exact match.
			if (source.comparator.compare(node.key, key) <= 0) {
				result = node;
				node = node.previous();
			} else { // source.comparator.compare(node.key, key) > 0
				result = node.next();
			}
		}
	}

	@Override
	void advance() {
		result = result.next();
		if (!owner.lowerUnbounded && result != null) {
			// Stepping below lowerBound clears result and ends the walk this way.
			if (owner.comparator.compare(result.key, owner.lowerBound) < 0) {
				result = null;
			}
		}
	}

	@Override
	void retreat() {
		node = node.previous();
		if (!owner.upperUnbounded && node != null) {
			// The upper bound is exclusive: a key equal to upperBound also clears node.
			if (owner.comparator.compare(node.key, owner.upperBound) >= 0) {
				node = null;
			}
		}
	}
}
