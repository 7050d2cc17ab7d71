package com.google.code.tinypmclient;

/**
 * PENDING here is its own constant, never equal to AcceptanceStatus.PENDING.
 */
public enum TaskStatus {
	PENDING, IN_PROGRESS, COMPLETED;
}
