/*
 * Hands the system a new VerseWallpaperEngine each time it asks, passing this service so the
 * engine can reach its resources.
 */
package com.ralralor.hubble.apnotext;

import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper service that the system binds. Each engine it hands out draws verses over
 * the backgrounds.
 */
public final class SceneService extends WallpaperService {
	@Override
	public final Engine onCreateEngine() {
		return new VerseWallpaperEngine(this);
	}
}
