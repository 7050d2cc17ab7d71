package com.google.code.tinypmclient;

/**
 * Constant order fixes ordinal(); renaming a constant changes name() and valueOf().
 */
public enum Color {
	WHITE, YELLOW, ORANGE, RED, GREEN, BLUE;
}
