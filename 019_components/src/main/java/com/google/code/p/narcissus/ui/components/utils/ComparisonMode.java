/*
 * The four ways PictureComparisonPanel displays a comparison; differencesZonesDrawn is its
 * default.
 */
package com.google.code.p.narcissus.ui.components.utils;

public enum ComparisonMode {
	xor,
	flip,
	differenceZonesOnly,
	differencesZonesDrawn;
}
