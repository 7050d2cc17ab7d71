package com.google.code.ai.speech.client.code.mc;

/**
 * A cursor over the nodes of a tree that only visits nodes within the
 * lower / upper bounds of a given range.
 */
final class BoundedRangeNode extends BaseRangeNode {

    final RangeBounds bounds;

    BoundedRangeNode(RangeBounds bounds) {
        super( bounds.tree );
        this.bounds = bounds;
        this.node = bounds.rootNode();
    }

    BoundedRangeNode( RangeBounds bounds, double key ) {
        this( bounds );

        if ( this.node != null ) {
            if ( !this.bounds.lowerOpen && this.bounds.tree.compare( key, this.node.key ) < 0 ) {
                this.result = null;
            } else if ( !this.bounds.upperOpen && this.bounds.tree.compare( key,
                                                                            (this.result = this.bounds.lastNode()).key ) >= 0 ) {
                this.node = null;
            } else {
                this.node = this.bounds.tree.findNode( key );
                // findNode may land on either side of key; either way, result ends on the
                // entry at or below key and node on the entry after it.
                if ( this.bounds.tree.compare( this.node.key, key ) <= 0 ) {
                    this.result = this.node;
                    this.node = this.node.nextNode();
                } else {
                    this.result = this.node.previousNode();
                }
            }
        }
    }

    @Override
    void clampLower() {
        this.result = this.result.previousNode();
        if ( !this.bounds.lowerOpen && this.result != null && this.bounds.tree.compare( this.result.key,
                                                                                        this.bounds.lowerBound ) < 0 ) {
            this.result = null;
        }
    }

    @Override
    void clampUpper() {
        this.node = this.node.nextNode();
        // The upper bound is exclusive: a key equal to upperBound ends the forward walk, while
        // clampLower keeps a key equal to lowerBound.
        if ( !this.bounds.upperOpen && this.node != null && this.bounds.tree.compare( this.node.key,
                                                                                      this.bounds.upperBound ) >= 0 ) {
            this.node = null;
        }
    }

}
