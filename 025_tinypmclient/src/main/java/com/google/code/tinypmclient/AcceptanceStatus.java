package com.google.code.tinypmclient;

/**
 * Reordering these constants changes their ordinals and compareTo results.
 */
public enum AcceptanceStatus {
	PENDING, ACCEPTED, REJECTED;
}
