/*
 * Callback for code that must react when a folder has been updated.
 */
package com.google.code.p.narcissus.ui.listeners;

public interface FolderListener {
	public void folderUpdated();
}
