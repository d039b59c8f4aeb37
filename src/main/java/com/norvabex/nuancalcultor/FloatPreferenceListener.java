package com.norvabex.nuancalcultor;

import android.preference.Preference;

final class FloatPreferenceListener implements Preference.OnPreferenceChangeListener {
	FloatPreferenceListener() {
		super();
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		String value = (String) newValue;
		// Only values that parse as a float are stored and shown; other text is rejected.
		try {
			Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return false;
		}
		preference.setSummary(value);
		return true;
	}
}
