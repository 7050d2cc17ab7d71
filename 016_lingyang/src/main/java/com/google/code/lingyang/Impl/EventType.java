/*
 * Package-private enum of event kinds, usable only within this package.
 */
package com.google.code.lingyang.Impl;

enum EventType {
	CLOSE, CONNECTED, EXCEPTION, RECIEVE, WRITED,
	
	LISTEN,CONNECT,
	
	IDLE
}
