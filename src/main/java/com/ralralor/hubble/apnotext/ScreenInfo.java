/*
 * A plain holder with no logic; the tests read it reflectively as screenInfo.
 */
package com.ralralor.hubble.apnotext;

/** The display size in pixels, as read when the engine is created, and its density class. */
final class ScreenInfo {
	int width;
	int height;
	ScreenDensity density;
}
