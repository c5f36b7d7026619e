/*
 * Helpers drive the engine in the system's order: create, then surface created, then surface
 * changed, then visibility. The engine draws on whatever canvas the surface shadow holds when it
 * locks, so nextCanvas must be called before any event that draws, and each frame needs a fresh
 * canvas to be read on its own. The run test chains these calls and prints four frames.
 */
package com.ralralor.hubble.apnotext;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the wallpaper in its host. Robolectric has no wallpaper manager, so this run does the
 * system's part: it binds SceneService, takes its engine, gives the engine's surface a canvas of
 * the screen's size, shows the wallpaper, lets the draw loop run and prints what each frame drew.
 * Run it with: mvn -B -q test -Dtest=StartWallpaper [-Dtopic=love]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWallpaper {
	/** Binds SceneService and creates and sizes its engine as the system does, with drawing allowed. */
	static VerseWallpaperEngine start() {
		SceneService service = Robolectric.setupService(SceneService.class);
		VerseWallpaperEngine engine = (VerseWallpaperEngine) service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// onCreate must come before any surface callback, as it does under the system.
		engine.onCreate(holder);
		// The system allows drawing once the surface exists; until then lockCanvas returns null.
		ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		// A canvas is installed before the surface callbacks, so any drawing the engine does
		// during them has something to lock.
		nextCanvas(engine);
		engine.onSurfaceCreated(holder);
		// The format and the display's pixel size are passed just as the system reports them on
		// first layout.
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, metrics.widthPixels, metrics.heightPixels);
		return engine;
	}

	/**
	 * Gives the engine's surface a new canvas of the display's size, as each lock of a real surface
	 * starts afresh, and returns the record of what the next frame draws on it.
	 */
	static ShadowLegacyCanvas nextCanvas(VerseWallpaperEngine engine) {
		DisplayMetrics metrics = engine.service.getResources().getDisplayMetrics();
		Canvas canvas = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
		// The surface shadow hands out its canvas field on lock, so replacing that field sends the
		// next frame onto this bitmap.
		ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas", canvas);
		// The shadow records draw calls, so callers read it after the frame has run.
		return Shadow.extract(canvas);
	}

	@Test
	public void run() {
		// The topic is stored before start, so the engine already finds it when it is created.
		String topic = System.getProperty("topic");
		if (topic != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("CCW1Settings", Context.MODE_PRIVATE)
					.edit().putString("listitems", topic).commit();
		VerseWallpaperEngine engine = start();
		System.out.println("Topic: " + (topic == null ? "(none stored)" : topic));
		for (int frame = 1; frame <= 4; frame++) {
			ShadowLegacyCanvas drawn = nextCanvas(engine);
			// Frame 1 comes from becoming visible. Frames 2 to 4 come from the redraw the engine
			// posts 25 ms after each frame.
			if (frame == 1)
				engine.onVisibilityChanged(true);
			else
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
			System.out.println("Frame " + frame + ": " + drawn.getDescription().replace("\n", ", "));
			for (int line = 0; line < drawn.getTextHistoryCount(); line++)
				System.out.println("  | " + drawn.getDrawnTextEvent(line).text);
		}
		// Hiding and then destroying ends the loop, so no posted redraw is left on the looper.
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}
}
