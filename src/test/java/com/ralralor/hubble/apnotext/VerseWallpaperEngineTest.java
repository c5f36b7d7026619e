/*
 * Checks the engine's start state, its frame timing, the events that stop its loop, which verses
 * it picks and how it classes the display. Frames are driven by advancing the main looper's clock,
 * and each one is read from a fresh canvas set up through StartWallpaper. Private fields such as
 * fileName, currentVerse and screenInfo are read or set through reflection.
 */
package com.ralralor.hubble.apnotext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VerseWallpaperEngineTest {
	/** The verses a topic file may show: its pieces between bars, all but the last. */
	static List<String> verses(String file) throws IOException {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(file)) {
			// Bars separate verses. For "a|b|c" the split gives three pieces and the list keeps a
			// and b, because the piece after the last bar is never shown.
			String[] pieces = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).split("\\|");
			// A file with no bar yields an empty list.
			return Arrays.asList(pieces).subList(0, pieces.length - 1);
		}
	}

	static String verse(VerseWallpaperEngine engine) {
		return ReflectionHelpers.getField(engine, "currentVerse");
	}

	private static String text(ShadowLegacyCanvas frame) {
		List<String> lines = new ArrayList<>();
		for (int line = 0; line < frame.getTextHistoryCount(); line++)
			lines.add(frame.getDrawnTextEvent(line).text);
		// Joins every text draw of one frame with newlines, so the frame can be compared with a
		// verse string.
		return String.join("\n", lines);
	}

	private static ScreenInfo screen(VerseWallpaperEngine engine) {
		return ReflectionHelpers.getField(engine, "screenInfo");
	}

	@Test
	public void startsWithAVerseOfAllAndTheDisplaySize() throws IOException {
		VerseWallpaperEngine engine = StartWallpaper.start();

		assertEquals("all.txt", ReflectionHelpers.getField(engine, "fileName"));
		assertTrue(verses("all.txt").contains(verse(engine)));
		// Neither recorded side is 480 or 854, so the class falls to HDPI.
		assertEquals(320, screen(engine).width);
		assertEquals(470, screen(engine).height);
		assertEquals(ScreenDensity.HDPI, screen(engine).density);
	}

	@Test
	public void drawsTheScaledBackgroundAtZeroAndTheVerseThenPostsTheNextFrameIn25Ms() {
		VerseWallpaperEngine engine = StartWallpaper.start();
		ShadowLegacyCanvas frame = StartWallpaper.nextCanvas(engine);
		engine.onVisibilityChanged(true);

		assertTrue(frame.getDescription(), frame.getDescription().endsWith(" scaled to 320 x 470"));
		assertEquals(verse(engine), text(frame));

		ShadowLegacyCanvas next = StartWallpaper.nextCanvas(engine);
		// At 24 ms the posted redraw is still pending, so nothing has been drawn yet. The next
		// millisecond reaches the 25 ms post.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(24));
		assertEquals(0, next.getTextHistoryCount());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(verse(engine), text(next));
	}

	@Test
	public void scrollingKeepsTheBackgroundAtZeroAndHidingLosingTheSurfaceOrDestroyingStopsTheLoop() {
		VerseWallpaperEngine engine = StartWallpaper.start();
		engine.onVisibilityChanged(true);
		// A half-way offset with a -160 pixel shift must still leave the background drawn at 0,
		// scaled to the full 320 x 470.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -160, 0);
		ShadowLegacyCanvas scrolled = StartWallpaper.nextCanvas(engine);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
		assertTrue(scrolled.getDescription(), scrolled.getDescription().endsWith(" scaled to 320 x 470"));

		// Hiding, losing the surface and destroying are each checked on their own. Visibility is
		// turned back on between them, so only the next event can be what stops the loop.
		engine.onVisibilityChanged(false);
		assertNoFrameFollows(engine);
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertNoFrameFollows(engine);
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertNoFrameFollows(engine);
	}

	private static void assertNoFrameFollows(VerseWallpaperEngine engine) {
		ShadowLegacyCanvas frame = StartWallpaper.nextCanvas(engine);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// A frame with no background draw has no "scaled" in its description.
		assertFalse(frame.getDescription().contains("scaled"));
	}

	@Test
	public void showsEachWholeVerseWithItsLineBreaksButNeverThePieceAfterTheLastBar() throws IOException {
		RuntimeEnvironment.getApplication().getSharedPreferences("CCW1Settings", Context.MODE_PRIVATE).edit()
				.putString("listitems", "love").commit();
		VerseWallpaperEngine engine = StartWallpaper.start();
		Set<String> shown = new HashSet<>();
		// Each show-then-hide picks a verse. Two hundred picks make it likely that every verse in
		// love.txt appears, so the set must equal the file's verses exactly, with their line
		// breaks kept.
		for (int time = 0; time < 200; time++) {
			engine.onVisibilityChanged(true);
			engine.onVisibilityChanged(false);
			shown.add(verse(engine));
		}

		assertEquals(new HashSet<>(verses("love.txt")), shown);
		assertTrue(shown.contains("We love him, because he first loved us.\n1 John 4:19\n"));
	}

	@Test
	public void aTopicFileThatCannotBeOpenedKeepsTheVerseShown() {
		VerseWallpaperEngine engine = StartWallpaper.start();
		String shown = verse(engine);
		// Pointing fileName at an asset that does not exist makes the next load fail, and the
		// frame must still show the earlier verse.
		ReflectionHelpers.setField(engine, "fileName", "missing.txt");
		ShadowLegacyCanvas frame = StartWallpaper.nextCanvas(engine);
		engine.onVisibilityChanged(true);

		assertEquals(shown, text(frame));
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp-mdpi")
	public void a854SideIsHdpi854EvenWithA480Side() {
		// A side of 854 picks HDPI854 even though the other side is 480.
		assertEquals(ScreenDensity.HDPI854, screen(StartWallpaper.start()).density);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-mdpi")
	public void a480SideIsMdpi() {
		assertEquals(ScreenDensity.MDPI, screen(StartWallpaper.start()).density);
	}
}
