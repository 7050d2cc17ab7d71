package com.google.code.ultralog.asm;

/**
 * One link in the singly linked successor list of a basic block. The info field holds NORMAL for
 * ordinary control flow or EXCEPTION for a handler edge.
 */
class Edge {

    /**
     * The edge's info field.
     */
    int info;

    /**
     * The successor block of this edge.
     */
    Label successor;

    /**
     * The next edge in the list of successors of the originating basic block.
     */
    Edge next;

    /**
     * Value of {@link #info} for a normal control flow edge.
     */
    static final int NORMAL = 0;

    /**
     * Value of {@link #info} for an edge that corresponds to an exception
     * handler block.
     */
    static final int EXCEPTION = Integer.MAX_VALUE;
}
