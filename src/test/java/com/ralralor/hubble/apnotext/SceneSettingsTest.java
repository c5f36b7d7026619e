/*
 * Checks that the settings screen and the stored preference both switch a running engine's topic
 * file and verse. Each test starts the engine first and only then writes CCW1Settings, so the
 * engine must react to preference changes while it runs, not just when it is created. Private
 * fields are read through reflection.
 */
package com.ralralor.hubble.apnotext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SceneSettingsTest {
	@Test
	public void choosingATopicOnTheSettingsScreenSwitchesTheRunningEngine() throws IOException {
		VerseWallpaperEngine engine = StartWallpaper.start();
		SceneSettings settings = Robolectric.setupActivity(SceneSettings.class);
		// Idling the main looper lets the preference list bind before its fourteen entries are
		// counted.
		shadowOf(getMainLooper()).idle();
		assertEquals(14, ((ListPreference) settings.findPreference("listitems")).getEntries().length);

		// Row 0 is the topic list preference, and clicking it opens its choice dialog.
		settings.getListView().performItemClick(null, 0, 0);
		shadowOf(getMainLooper()).idle();
		AlertDialog topics = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Love", topics.getListView().getItemAtPosition(1));
		// Choosing entry 1, Love, must map to the file love.txt.
		topics.getListView().performItemClick(null, 1, 1);
		shadowOf(getMainLooper()).idle();

		assertEquals("love.txt", ReflectionHelpers.getField(engine, "fileName"));
		assertTrue(VerseWallpaperEngineTest.verses("love.txt").contains(VerseWallpaperEngineTest.verse(engine)));
	}

	@Test
	public void aStoredValueThatNamesNoTopicKeepsTheFile() throws IOException {
		VerseWallpaperEngine engine = StartWallpaper.start();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CCW1Settings", Context.MODE_PRIVATE);
		// Writing hope first gives a known file and verse. The second write, psalms, names no
		// topic, so the engine must keep hope.txt and a verse from it.
		prefs.edit().putString("listitems", "hope").commit();
		prefs.edit().putString("listitems", "psalms").commit();

		assertEquals("hope.txt", ReflectionHelpers.getField(engine, "fileName"));
		assertTrue(VerseWallpaperEngineTest.verses("hope.txt").contains(VerseWallpaperEngineTest.verse(engine)));
	}
}
