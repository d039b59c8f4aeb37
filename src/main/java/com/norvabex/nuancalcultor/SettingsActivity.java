package com.norvabex.nuancalcultor;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

/**
 * Grade values SS to C. Each value is shown as its summary; leaving the screen turns them into
 * Myapp.ratios.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {
	static final String[] KEYS = { "SS", "S", "A", "B", "C" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager.setDefaultValues(this, R.xml.pref_scores, false);
		addPreferencesFromResource(R.xml.pref_scores);
		FloatPreferenceListener listener = new FloatPreferenceListener();
		for (String key : KEYS) {
			Preference preference = findPreference(key);
			preference.setOnPreferenceChangeListener(listener);
			preference.setSummary(preference.getSharedPreferences().getString(key, ""));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Myapp.loadScores(this);
	}
}
