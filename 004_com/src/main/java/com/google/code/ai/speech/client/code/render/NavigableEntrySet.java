/*
 * Presents the entries of a NavigableMap window as a sorted, navigable set. Every read and write
 * goes to the map, so the set keeps no state of its own. Membership and removal look up the node
 * by key in the map's tree and then check that the key lies in the map's range. Iteration,
 * counting and range views all rely on the map's iterators and its subMap, headMap and tailMap.
 */
package com.google.code.ai.speech.client.code.render;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;

class NavigableEntrySet extends BaseEntrySet {

    /**
     * Backing map; the set reflects its changes and clear or remove change it.
     */
    final NavigableMap map;
    
    NavigableEntrySet(NavigableMap map) {
        this.map = map;
    }

    @Override
    public TreeIterator entryIterator() {
        return new EntryIterator(map);
    }

    public TreeIterator iteratorFrom(MapEntry start) {
        return new EntryIterator(map, start.key());
    }

    @Override
    public Comparator comparator() {
        return map.tree.sortedEntrySet().comparator();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry e = (Map.Entry) o;
        // The key must be a Double, or the cast throws ClassCastException; a node outside the
        // map's range is not a member even when the tree holds it.
        TreeNode p = map.tree.findNode((Double) e.getKey());
        return p != null && map.inRange(p.key) && e.equals(p);
    }

    @Override
    public boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry e = (Map.Entry) o;
        TreeNode p = map.tree.findNode((Double) e.getKey());
        // Applies the same three checks as contains, so only an in-range entry that equals its
        // node is removed.
        if (p == null || !map.inRange(p.key) || !e.equals(p)) return false;
        map.removeKey(p.key);
        return true;
    }

    @Override
    public int size() {
        // Walks the whole iterator, so a window holding 3 entries costs 3 next calls.
        int retval = 0;
        Iterator it = entryIterator();
        while (it.hasNext()) {
            retval++;
            it.next();
        }
        return retval;
    }

    @Override
    public boolean isEmpty() {
        return !new MapIterator(map).hasNext();
    }

    @Override
    public void clear() {
        map.clear();
    }

    // Navigable Methods
    
    public MapEntry firstEntry() {
        return map.firstEntry();
    }

    public MapEntry lastEntry() {
        return map.lastEntry();
    }

    public NavigableSet subRange(MapEntry fromEntry, MapEntry toEntry) {
        // Only the entries' keys bound the view; their values are ignored.
        return map.subMap(fromEntry.key(), toEntry.key()).sortedEntrySet();
    }
    
    public NavigableSet headRange(MapEntry toEntry) {
        return map.headMap(toEntry.key()).sortedEntrySet();
    }
    
    public NavigableSet tailRange(MapEntry fromEntry) {
        return map.tailMap(fromEntry.key()).sortedEntrySet();
    }

    @Override
    public NavigableSet tailEntries(Object fromEntry) {
        // Non-MapEntry arguments throw ClassCastException at this cast.
        return tailRange((MapEntry) fromEntry);
    }

    @Override
    public NavigableSet headEntries(Object toEntry) {
        return headRange((MapEntry) toEntry);
    }

    @Override
    public NavigableSet subEntries(Object fromEntry, Object toEntry) {
        return subRange((MapEntry) fromEntry, (MapEntry) toEntry);
    }

    @Override
    public TreeIterator entryIteratorFrom(Object start) {
        return iteratorFrom((MapEntry) start);
    }

    @Override
    public BaseIterator objectIterator() {
        return entryIterator();
    }

    @Override
    public Iterator iterator() {
        return entryIterator();
    }

    @Override
    public Object last() {
        return lastEntry();
    }

    @Override
    public Object first() {
        return firstEntry();
    }
    
    @Override
    public SortedSet tailSet(Object fromEntry) {
        return tailRange((MapEntry) fromEntry);
    }
    
    @Override
    public SortedSet headSet(Object toEntry) {
        return headRange((MapEntry) toEntry);
    }
    
    @Override
    public SortedSet subSet(Object fromEntry, Object toEntry) {
        return subRange((MapEntry) fromEntry, (MapEntry) toEntry);
    }
}
