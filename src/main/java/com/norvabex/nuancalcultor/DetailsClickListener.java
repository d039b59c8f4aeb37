/*
 * Opens the Details screen from MainActivity's add button.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
    final MainActivity activity;

    DetailsClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(this.activity, Details.class);
        // Flag value 2 is the mode carried to Details; Result reads the same field, so a flag
        // value means different things per target screen.
        intent.setFlags(2);
        this.activity.startActivity(intent);
    }
}
