package com.norvabex.nuancalcultor;

import android.preference.EditTextPreference;
import android.preference.Preference;

final class FloatPreferenceListener implements Preference.OnPreferenceChangeListener {
	FloatPreferenceListener() {
		super();
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		EditTextPreference editTextPreference = (EditTextPreference) preference;
		String value = (String) newValue;
		// Only values that parse as a float are stored and shown; other text is rejected.
		try {
			Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return false;
		}
		editTextPreference.getKey();
		editTextPreference.setSummary(value);
		return true;
	}
}
