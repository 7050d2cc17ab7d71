package com.google.code.ai.speech.client.code.render;

class BoundedNode extends TreeNode {

    final RangeTree owner;

    BoundedNode(RangeTree owner) {
        super(owner.comparator);
        this.owner = owner;
        upper = owner.upperRoot();
    }

    BoundedNode(RangeTree owner, float pos) {
        this(owner);

        // With no upper root the constructor stops here, leaving upper null.
        if (upper == null)
            return; // no upper root

        if (!owner.lowerUnbounded
                && owner.comparator.compare(pos, upper.key) < 0)
            lower = null; // pos is below the upper root, so no lower node

        else if (!owner.upperUnbounded
                && owner.comparator.compare(pos, (lower = owner.lowerRoot()).key) >= 0)
            upper = null; // pos is at or above the lower root, so no upper node

        else { // locate the node nearest to pos
            upper = owner.comparator.findNode(pos);
            // A key equal to pos goes to lower, so upper always ends strictly above pos.
            if (owner.comparator.compare(upper.key, pos) <= 0) { // found node is at or below pos
                lower = upper;
                upper = upper.right();
            } else
                lower = upper.left(); // found node is above pos
        }
    }

    @Override
    void pruneLowerBound() {
        // Expects lower non-null. The lower endpoint is inclusive: only keys below it are dropped.
        lower = lower.left();
        if (!owner.lowerUnbounded
                && lower != null
                && owner.comparator.compare(lower.key, owner.lowerEndpoint) < 0)
            lower = null;
    }

    @Override
    void pruneUpperBound() {
        // Expects upper non-null. The upper endpoint is exclusive: a key equal to it is dropped
        // too.
        upper = upper.right();
        if (!owner.upperUnbounded
                && upper != null
                && owner.comparator.compare(upper.key, owner.upperEndpoint) >= 0)
            upper = null;
    }
}
