/*
 * Callback for code that must react when reference comments have been updated.
 */
package com.google.code.p.narcissus.ui.listeners;

public interface ReferenceCommentsListener {
	public void referenceCommentsUpdated();
}
