/*
 * Walks tree entries within a range using two positions: result steps backward and cursor steps
 * forward, and each becomes null once it leaves the range.
 */
package com.google.code.ai.speech.client.code.render;

class RangeCursor extends BaseCursor {
	final Range range;

	RangeCursor(Range aRange) {
		super(aRange.tree);
		range = aRange;
		cursor = range.startCursor();
	}

	// Positions the cursor around the given key, clipped to the bounds of the range.
	RangeCursor(Range aRange, double key) {
		this(aRange);

		if (cursor != null) {
			// A key before the first entry leaves nothing behind it, so result is null and cursor
			// keeps the first entry.
			if (!range.lowerEmpty && range.tree.compare(key, cursor.key) < 0)
				result = null;
			else if (!range.upperEmpty
					&& range.tree.compare(key, (result = range.endCursor()).key) >= 0)
				cursor = null;
			else {
				cursor = range.tree.seek(key);
				// Result takes the entry at or before key and cursor takes the entry after it.
				if (range.tree.compare(cursor.key, key) <= 0) {
					result = cursor;
					cursor = cursor.next();
				} else
					result = cursor.prev();
			}
		}
	}

	@Override
	void clipLower() {
		result = result.prev();
		// The lower bound is inclusive, so only keys below lowerBound end the backward walk.
		if (!range.lowerEmpty && result != null
				&& range.tree.compare(result.key, range.lowerBound) < 0)
			result = null;
	}

	@Override
	void clipUpper() {
		cursor = cursor.next();
		// The upper bound is exclusive, so a key equal to upperBound already ends the forward
		// walk.
		if (!range.upperEmpty && cursor != null
				&& range.tree.compare(cursor.key, range.upperBound) >= 0)
			cursor = null;
	}
}
