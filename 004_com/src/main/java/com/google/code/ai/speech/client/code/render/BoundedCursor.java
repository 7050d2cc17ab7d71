/*
 * Tracks two positions in a bounded view of a sorted float-keyed tree: result, the node at or
 * before a point, and current, the node after it; each can step outward and is cleared once it
 * leaves the bounds.
 */
package com.google.code.ai.speech.client.code.render;

final class BoundedCursor extends SortedNode {
  final SortedTree2 tree;

  BoundedCursor(SortedTree2 tree) {
    super(tree.tree);
    this.tree = tree;
    this.current = tree.getRoot();
  }

  /**
   * A key below current leaves result null; a key at or past the upper node leaves result there
   * and current null.
   */
  BoundedCursor(SortedTree2 tree, float seekKey) {
    this(tree);
    if (current != null) {
      if (tree.lowerUnbounded || tree.tree.compare(seekKey, current.key) >= 0) {
        if (tree.upperUnbounded || tree.tree.compare(seekKey, (result = tree.getUpperNode()).key) < 0) {
          current = tree.tree.seekNode(seekKey);
          if (tree.tree.compare(current.key, seekKey) <= 0) {
            result = current;
            current = current.next();
          } else {
            result = current.previous();
          }
        } else {
          current = null;
        }
      } else {
        result = null;
      }
    }
  }

  @Override
  void dropPastUpperBound() {
    // The lower bound is inclusive.
    result = result.previous();
    if (!tree.lowerUnbounded && result != null && tree.tree.compare(result.key, tree.lowerBound) < 0) {
      result = null;
    }
  }

  @Override
  void dropBeforeLowerBound() {
    // The upper bound is exclusive: a key equal to upperBound is dropped.
    current = current.next();
    if (!tree.upperUnbounded && current != null && tree.tree.compare(current.key, tree.upperBound) >= 0) {
      current = null;
    }
  }
}
