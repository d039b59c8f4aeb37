/*
 * Opens the Result screen in browse-all mode when its button is clicked, using MainActivity as the
 * launch context.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.view.View;

final class BrowseAllListener implements View.OnClickListener {
    final MainActivity activity;

    BrowseAllListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(this.activity, Result.class);
        // Result reads flag value 3 back as its mode and lists every record.
        intent.setFlags(3);
        this.activity.startActivity(intent);
    }
}
