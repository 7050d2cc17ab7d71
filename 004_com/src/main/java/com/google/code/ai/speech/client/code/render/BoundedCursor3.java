/*
 * Walks a SortedTree with two adjacent node references, floor and current, kept inside the tree's
 * bounds. The constructors place them; skipBelowFloor steps floor down and skipAboveCeiling steps
 * current up, each becoming null past a bound.
 */
package com.google.code.ai.speech.client.code.render;

class BoundedCursor3 extends NodeCursor {

    final SortedTree tree;

    BoundedCursor3(SortedTree tree) {
        super(tree.comparator);
        this.tree = tree;
        current = tree.firstNode();
    }

    // Places floor on the last node at or below position and current on the first node above it,
    // respecting the tree's bounds.
    BoundedCursor3(SortedTree tree, double position) {
        this(tree);
        if (current != null) {
            // A position below the first node leaves no floor, and current stays on the first
            // node.
            if (!tree.lowerUnbounded && tree.comparator.compare(position, current.key) < 0) {
                floor = null;
            }
            else if (!tree.upperUnbounded && tree.comparator.compare(position,
                    (floor = tree.lastNode()).key) >= 0) {
                // At or above the last node, floor keeps the last node and nothing lies above it.
                current = null;
            }
            else {
                current = tree.comparator.ceilingNode(position);
                // An exact match becomes the floor: for keys 1, 3, 5 and position 3, floor is 3
                // and current is 5.
                if (tree.comparator.compare(current.key, position) <= 0) {
                    floor = current;
                    current = current.successor();
                }
                else {
                    floor = current.predecessor();
                }
            }
        }
    }

    @Override
    void skipBelowFloor() {
        floor = floor.predecessor();
        if (!tree.lowerUnbounded && floor != null &&
                tree.comparator.compare(floor.key, tree.lowerBound) < 0) {
            // The lower bound is inclusive, while skipAboveCeiling treats the upper bound as
            // exclusive.
            floor = null;
        }
    }

    @Override
    void skipAboveCeiling() {
        current = current.successor();
        if (!tree.upperUnbounded && current != null &&
                tree.comparator.compare(current.key, tree.upperBound) >= 0) {
            current = null;
        }
    }
}
