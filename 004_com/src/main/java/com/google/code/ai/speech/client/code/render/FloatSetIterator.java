/*
 * Iterates backwards over the slot indices of a FloatHashSet's open-addressed key table and
 * supports removal during iteration. nextIndex first yields the extra slot at index capacity when
 * the set flags it, then each slot whose key bits are nonzero, then the slots of keys that removal
 * shifted behind the cursor. remove acts on the last index that nextIndex returned and changes the
 * set's key, entries and size directly.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.NoSuchElementException;

class FloatSetIterator {

    /**
     * Cursor that moves down from capacity; once it drops below zero, -pos - 1 indexes the
     * overflow list, so the first overflow key is read when pos is -1.
     */
    int pos;
    int last;
    int remaining;
    boolean containsNull;

    // Keys moved before the current position while removing; visited after the table is exhausted
    FloatList overflow;

    final FloatHashSet set;

    FloatSetIterator(FloatHashSet set) {
        this.set = set;
        this.pos = set.capacity;
        // A value of -1 means there is nothing to remove until nextIndex runs.
        this.last = -1;
        this.remaining = set.size;
        this.containsNull = set.containsNull;
    }

    public boolean hasNext() {
        return remaining != 0;
    }

    public int nextIndex() {
        if (!hasNext()) throw new NoSuchElementException();

        remaining--;

        if (containsNull) {
            containsNull = false;
            return last = set.capacity;
        }

        final float[] key = set.key;

        while (--pos >= 0) {
            if (Float.floatToIntBits(key[pos]) != 0) return last = pos;
        }

        // Table exhausted: look up the slot of a key from the overflow list
        last = Integer.MIN_VALUE;
        float k = overflow.getFloat(-pos - 1);
        // An overflow key has no cursor slot, so its slot is found by probing linearly from its
        // hashed home slot until an equal key turns up.
        int p = it.unimi.dsi
                .fastutil.HashCommon
                .mix(set.strategy.hashCode(k))
                & set.mask;
        while (!set.strategy.equals(k, key[p]))
            p = (p + 1) & set.mask;
        return p;
    }

    // Closes the gap left at the given slot by shifting following keys back
    private final void shiftKeys(int pos) {
        final float[] key = set.key;

        while (true) {
            int last = pos;

            pos = (last + 1) & set.mask;

            float curr;
            for (; ; pos = (pos + 1) & set.mask) {
                if (Float.floatToIntBits(curr = key[pos]) == 0) {
                    // An empty slot ends the probe chain, so the current gap is cleared in both
                    // parallel arrays.
                    key[last] = (0F);
                    set.entries[last] = null;
                    return;
                }
                final int slot = it.unimi.dsi
                        .fastutil.HashCommon
                        .mix(set.strategy.hashCode(curr)) & set.mask;
                // Breaks on a key whose home slot lies cyclically outside (last, pos], so it may
                // fill the gap: with last 5 and pos 7, a key homed at 6 stays, while one homed at
                // 4 moves.
                if (last <= pos ? last >= slot || slot > pos : last >= slot
                        && slot > pos)
                    break;
            }
            // After a wrap-around, a key from a low slot the cursor has not reached moves into a
            // slot it already passed, so it is kept in overflow to be visited later.
            if (pos < last) {
                if (overflow == null) overflow = new FloatList(2);
                overflow.add(key[pos]);
            }
            key[last] = (curr);
            set.entries[last] = set.entries[pos];
        }
    }

    public void remove() {
        // Throws if nextIndex has not run or its element was already removed.
        if (last == -1) throw new IllegalStateException();
        if (last == set.capacity) {
            set.containsNull = false;
            set.entries[set.capacity] = null;
        } else if (pos < 0) {
            // The removal goes through the set by key, and size is not decremented here.
            set.remove(overflow.getFloat(-pos - 1));
            last = -1;
            return;
        } else {
            shiftKeys(last);
        }
        --set.size;
        last = -1;
    }

    public int skip(int n) {
        int i = n;
        while (i-- != 0 && hasNext())
            nextIndex();
        // With n = 3 and only 2 elements left, the loop ends with i = 0, so 2 is returned.
        return n - i - 1;
    }

}
