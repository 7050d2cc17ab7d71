/*
 * Exposes a Tree's entries as a sorted set. Membership and removal look the key up in the tree's
 * index and check both the value and the entry before acting. Iteration and size go through
 * EntryIterator over the tree. Range views pass each Node's boundary() to the tree's subSet,
 * headSet or tailSet and then take descendingSet(). The Object-typed overrides cast their
 * arguments to Node and forward to the Node-typed methods.
 */
package com.google.code.ai.speech.client.code.mc;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;

/**
 * Sorted entry-set view backed by a {@link Tree}.
 */
class TreeEntrySet extends BaseEntrySet {
    /**
     * The backing tree; every operation reads or changes it directly, so changes to the tree show
     * through this view.
     */
    final Tree tree;

    TreeEntrySet(Tree tree) {
        this.tree = tree;
    }

    @Override
    public EntryIteratorBase entryIterator() {
        return new EntryIterator(tree);
    }

    /**
     * Starts iteration at the boundary() of startAt rather than at the first entry.
     */
    public EntryIteratorBase entryIterator(Node startAt) {
        return new EntryIterator(tree, startAt.boundary());
    }

    @Override
    public Comparator comparator() {
        return tree.index.sortedMap().comparator();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        // The key is cast to Long, so a key of any other type throws ClassCastException instead of
        // returning false.
        TreeEntry p = tree.index.getEntry((Long) key);
        // Membership needs three checks: an index hit, tree.valEquals on the stored value, and
        // equality of the given entry with the stored one.
        return p != null && tree.valEquals(p.value) &&
                entry.equals(p);
    }

    @Override
    public boolean remove(Object o) {
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        TreeEntry p = tree.index.getEntry((Long) key);
        // Runs the same three checks as contains; only when all of them pass is the entry deleted
        // through its value and true returned.
        if (p == null || !tree.valEquals(p.value) || !entry.equals(p))
            return false;
        tree.deleteEntry(p.value);
        return true;
    }

    @Override
    public int size() {
        // The size is counted by walking the whole iterator, so the cost grows linearly with the
        // number of entries.
        int n = 0;
        Iterator i = entryIterator();
        while (i.hasNext()) {
            n++;
            i.next();
        }
        return n;
    }

    @Override
    public boolean isEmpty() {
        // Only asks whether a first element exists, so no count is made.
        return !(new TreeIterator(tree)).hasNext();
    }

    @Override
    public void clear() {
        tree.clear();
    }

    public Node firstNode() {
        return tree.getFirstNode();
    }

    public Node lastNode() {
        return tree.getLastNode();
    }

    public EntrySubSet subSet(Node fromKey, Node toKey) {
        // Both bounds go through boundary(), and the tree's range view is then reversed with
        // descendingSet().
        return tree.subSet(fromKey.boundary(), toKey.boundary()).descendingSet();
    }

    public EntrySubSet headSet(Node toKey) {
        return tree.headSet(toKey.boundary()).descendingSet();
    }

    public EntrySubSet tailSet(Node fromKey) {
        return tree.tailSet(fromKey.boundary()).descendingSet();
    }

    @Override
    public EntrySubSet tailSetBase(Object fromKey) {
        // Casts to Node, so a non-Node argument throws ClassCastException.
        return tailSet((Node) fromKey);
    }

    @Override
    public EntrySubSet headSetBase(Object toKey) {
        return headSet((Node) toKey);
    }

    @Override
    public EntrySubSet subSetBase(Object fromKey, Object toKey) {
        return subSet((Node) fromKey, (Node) toKey);
    }

    @Override
    public EntryIteratorBase entryIteratorBase(Object startAt) {
        return entryIterator((Node) startAt);
    }

    @Override
    public NodeIteratorBase newIterator() {
        return entryIterator();
    }

    @Override
    public Iterator iterator() {
        return entryIterator();
    }

    @Override
    public Object last() {
        return lastNode();
    }

    @Override
    public Object first() {
        return firstNode();
    }

    @Override
    public SortedSet tailSet(Object fromKey) {
        return tailSet((Node) fromKey);
    }

    @Override
    public SortedSet headSet(Object toKey) {
        return headSet((Node) toKey);
    }

    @Override
    public SortedSet subSet(Object fromKey, Object toKey) {
        return subSet((Node) fromKey, (Node) toKey);
    }
}
