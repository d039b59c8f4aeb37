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
		// Non-numeric text throws here, so the summary is updated only for values that parse as a
		// float.
		Float.parseFloat(value);
		editTextPreference.getKey();
		editTextPreference.setSummary(value);
		return true;
	}
}
