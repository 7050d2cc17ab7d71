/*
 * Keeps two neighbouring nodes of a sorted Tree, lowerBound and upperBound, around a position and
 * moves each outward one node at a time, setting it to null once it passes the limits checked
 * against the tree's endpoints.
 */
package com.google.code.ai.speech.client.code.render;

class BoundedNodeIterator extends BaseIterator {
	final Tree tree;

	BoundedNodeIterator(final Tree root) {
		super(root.comparator);

		tree = root;
		upperBound = tree.firstNode();
	}

	/**
	 * Places lowerBound on the last node not above key and upperBound on the first node above it,
	 * or null past either end.
	 */
	BoundedNodeIterator(final Tree root, final byte key) {
		this(root);

		if (upperBound == null) {
			return;
		}

		if (!tree.lowerBounded
				&& tree.comparator.compare(key, upperBound.value) < 0) {
			lowerBound = null;
		}
		else if (!tree.upperBounded
				&& tree.comparator.compare(key, (lowerBound = tree.lastNode()).value) >= 0) {
			upperBound = null;
		}
		else {
			upperBound = tree.comparator.ceilingNode(key);

			// A ceiling equal to key goes to the lower side: nodes 3, 5, 7 with key 5 give lower 5
			// and upper 7.
			if (tree.comparator.compare(upperBound.value, key) <= 0) {
				lowerBound = upperBound;
				upperBound = upperBound.successor();
			}
			else {
				lowerBound = upperBound.predecessor();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.google.code.ai.speech.client.code.render.BaseIterator#trimLowerBound()
	 */
	@Override
	void trimLowerBound() {
		lowerBound = lowerBound.predecessor();

		// This check runs only when tree.lowerBounded is false.
		if (!tree.lowerBounded && lowerBound != null
				&& tree.comparator.compare(lowerBound.value, tree.lowerEndpoint) < 0) {
			lowerBound = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.google.code.ai.speech.client.code.render.BaseIterator#trimUpperBound()
	 */
	@Override
	void trimUpperBound() {
		upperBound = upperBound.successor();

		// Reaching upperEndpoint exactly also counts as outside.
		if (!tree.upperBounded && upperBound != null
				&& tree.comparator.compare(upperBound.value, tree.upperEndpoint) >= 0) {
			upperBound = null;
		}
	}
}
