/*
 * All bodies here are empty.
 */
package com.FoUemzyFxT.MEDbEmVubn135190;

import android.content.Context;

/**
 * Stand-in for the ad SDK that the wallpaper engine starts in onCreate. The ad service itself
 * is not part of this project and is not rebuilt: this class takes the calls the engine makes
 * and shows no ads.
 */
public class a {
	public a(Context context) {
	}

	public static void a(boolean flag) {
	}

	public static void b() {
	}
}
