/*
 * Opens SettingsActivity from MainActivity's config button with a plain intent carrying no flags
 * or extras.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(this.activity, SettingsActivity.class);
        this.activity.startActivity(intent);
    }
}
