/*
 * Holds a document's numeric id as a value type. The int itself is the hash code, two ids are
 * equal only when their numbers match, and toString gives the decimal text, so 42 becomes "42" in
 * a query.
 */
package com.google.code.javascribd.type;

/**
 * Scribd internal document id.
 */
public class DocumentId {

    private final int documentId;

    /**
     * Create DocumentId.
     * 
     * @param documentId
     *            document id
     */
    public DocumentId(final int documentId) {
	this.documentId = documentId;
    }

    /**
     * Document id.
     */
    public int intValue() {
	return documentId;
    }

    @Override
    public int hashCode() {
	return documentId;
    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	return documentId == ((DocumentId) obj).documentId;
    }

    @Override
    public String toString() {
	return String.valueOf(documentId);
    }

}
