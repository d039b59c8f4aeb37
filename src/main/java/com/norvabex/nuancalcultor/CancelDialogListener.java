/*
 * Handles the decline button of MainActivity's update prompt; declining does nothing beyond
 * closing the dialog, so no data is loaded.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            final int which) {
    }
}
