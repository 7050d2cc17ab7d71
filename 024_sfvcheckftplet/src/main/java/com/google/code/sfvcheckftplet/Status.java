/*
 * Four plain constants with no fields; their ordinal values follow declaration order.
 */
package com.google.code.sfvcheckftplet;

public enum Status
{
	MISSING,
	FAIL,
	OK,
	UNKNOWN
}
