package com.google.code.ai.speech.client.code.render;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Tracks a counter and an associated {@link Result} for each {@link KeyedCommand}, and walks the parent chain of a
 * {@link Command} to decide where counting starts.
 */
public class CountTracker {

    /**
     * The {@link Counter} kept for each tracked command.
     */
    protected final Map counts = Maps.newConcurrentMap();

    /**
     * @param node the command to check
     * @return whether the count recorded for this node is greater than zero
     */
    public boolean hasCount(final Command node) {

        // Every node checked here, including each parent reached from isFirstInChain and
        // countAncestors, must be a KeyedCommand, or the cast throws ClassCastException.
        final int count = getCount((KeyedCommand) node);
        if (count > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks if this {@link Command} has no parent or its parent already has a count.
     * 
     * @param node the command to check
     * @return is this first node in a chain of commands
     */
    public boolean isFirstInChain(final Command node) {

        // A node without a parent is always first in its chain.
        if (node.parent != null) {
            if (!hasCount(node.parent)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Counts the ancestors without a count that are passed before reaching the top of the chain or an ancestor that
     * has a count.
     * 
     * @param node the command to start from
     * @return 0 if the node itself has a count, else the number of ancestors passed
     */
    public int countAncestors(final Command node) {
        if (hasCount(node)) {
            return 0;
        }
        int count = 0;
        Command parent = node.parent;
        // The counted ancestor that stops the walk is not included: an uncounted parent under a
        // counted grandparent gives 1.
        while (parent != null && !hasCount(parent)) {
            parent = parent.parent;
            count++;
        }
        return count;
    }

    /**
     * Track the number of visit hits in this chain. Shared nodes are only counted when they are first in their chain.
     * 
     * @param node the node to track
     * @param count the amount to increment the count by
     */
    public void accumulate(final Context context, final KeyedCommand node, final int count) {
        // Non-shared nodes always accumulate; shared nodes only when they have no parent or their
        // parent already has a count.
        if (!node.isShared() || isFirstInChain(node)) {
            // The counter adds the increment to the recorded count: a recorded 3 and a count of 2
            // make 5.
            addCount(context, node, count);
        }
    }

    /**
     * Passes the count to the counter of this node, creating the counter if needed.
     * 
     * @param node the node to track
     * @param count the value passed to the counter
     */
    public void addCount(final Context context, final KeyedCommand node, final int count) {
        Counter c = (Counter) this.counts.get(node);
        if (c == null) {
            c = new Counter();
            this.counts.put(node, c);
        }
        c.add(count);
    }

    /**
     * @param node the node to look up
     * @return the count recorded for this {@link KeyedCommand}, or 0 if it is not tracked
     */
    public int getCount(final KeyedCommand node) {
        final Counter c = (Counter) this.counts.get(node);
        // An untracked node and a counter at zero both read as 0, so hasCount treats them alike.
        return c == null ? 0 : c.getCount();
    }

    /**
     * @return the {@link Result} associated with the {@link KeyedCommand}, else null
     */
    public Result getValue(final KeyedCommand node) {
        final Counter c = (Counter) counts.get(node);
        return c != null ? c.getResult() : null;
    }

    /**
     * Stores the {@link Result} for this {@link KeyedCommand}, creating its counter if needed.
     */
    public Result setValue(final KeyedCommand node, final Result result) {
        Counter c = (Counter) counts.get(node);
        if (c == null) {
            c = new Counter();
            counts.put(node, c);
        }
        c.setResult(result);
        return result;
    }

}
