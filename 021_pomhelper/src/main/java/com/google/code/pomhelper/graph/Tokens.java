package com.google.code.pomhelper.graph;

/**
 * The text pieces that draw a module tree: one for the line of a node and one for each ancestor
 * level before it, each in a form for a node that is the last among its siblings and one for a
 * node that is not.
 */
public class Tokens {

    /**
     * Draws with "+- " and "\- " for nodes and "|  " for the levels that still have nodes below.
     */
    public static final Tokens STANDARD_TOKENS = new Tokens("+- ", "\\- ", "|  ", "   ");

    private final String nodeIndent;
    private final String lastNodeIndent;
    private final String fillIndent;
    private final String lastFillIndent;

    public Tokens(String nodeIndent, String lastNodeIndent, String fillIndent,
            String lastFillIndent) {
        this.nodeIndent = nodeIndent;
        this.lastNodeIndent = lastNodeIndent;
        this.fillIndent = fillIndent;
        this.lastFillIndent = lastFillIndent;
    }

    /**
     * The piece before a node's own text.
     */
    public String getNodeIndent(boolean last) {
        return last ? lastNodeIndent : nodeIndent;
    }

    /**
     * The piece for an ancestor level: blank when that ancestor was the last of its siblings.
     */
    public String getFillIndent(boolean last) {
        return last ? lastFillIndent : fillIndent;
    }
}
