/*
 * The class is chosen from the display's pixel sides, not its reported dpi.
 */
package com.ralralor.hubble.apnotext;

/** The display classes the engine tells apart: 480 pixels on a side, 854, or any other size. */
enum ScreenDensity {
	MDPI, HDPI, HDPI854
}
