/*
 * Shows the preference list from the settings XML resource and stores the choice under
 * CCW1Settings, which running engines react to.
 */
package com.ralralor.hubble.apnotext;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. Its one list sets "listitems" in the "CCW1Settings"
 * preferences, which the running engines listen to.
 */
public final class SceneSettings extends PreferenceActivity {
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, so the list's value is written to
		// CCW1Settings rather than to the default preferences.
		getPreferenceManager().setSharedPreferencesName("CCW1Settings");
		addPreferencesFromResource(R.xml.settings);
	}
}
