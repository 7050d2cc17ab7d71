package com.google.code.ai.speech.client.code.render;

/**
 * Iterator over a SubTreeMap that keeps both cursors inside the map's lo and hi bounds.
 */
class SubTreeEntryIterator extends TreeEntryIterator {
    final SubTreeMap        map;

    SubTreeEntryIterator(SubTreeMap tm) {
        super(tm.tree);
        this.map = tm;
        this.current = tm.next();
    }

    SubTreeEntryIterator(SubTreeMap tm, byte key) {
        this(tm);
        if (current != null) {
            // A key below a bounded lower end leaves nothing before the start, so the backward
            // cursor is cleared.
            if (!tm.fromStart && tm.tree.compare(key, current.key) < 0) {
                next = null;
            } else {
                // The assignment to next here stays in effect when the range check fails.
                if (!tm.toEnd && tm.tree.compare(key, (next = tm.current()).key) >= 0) {
                    current = null;
                } else {
                    // position the iterator around the entry found for key
                    current = tm.tree.ceilingEntry(key);
                    // A ceiling entry equal to key becomes next, and current moves past it; with no
                    // ceiling entry, key is past every entry and next is the last one.
                    if (current == null) {
                        next = tm.current();
                    } else if (tm.tree.compare(current.key, key) <= 0) {
                        next = current;
                        current = current.successor();
                    } else {
                        next = current.predecessor();
                    }
                }
            }
        }
    }

    @Override
    void trimToUpperBound() {
        next = next.predecessor();
        // Walking backward stops once a key drops below lo.
        if (!map.fromStart && next != null && map.tree.compare(next.key, map.lo) < 0)
            next = null;
    }

    @Override
    void trimToLowerBound() {
        current = current.successor();
        // hi is exclusive: a key equal to hi already ends forward iteration.
        if (!map.toEnd && current != null && map.tree.compare(current.key, map.hi) >= 0) {
            current = null;
        }
    }
}
