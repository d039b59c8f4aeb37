/*
 * Back-dialog handler for Details. It always dismisses the dialog, and it finishes the activity
 * only when SaveListener has not set isHaveEdit.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class DetailsBackListener implements DialogInterface.OnClickListener {
	final Details details;

	DetailsBackListener(Details details) {
		super();
		this.details = details;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (details.isHaveEdit) {
			details.destroyDialog(dialog);
		} else {
			details.destroyDialog(dialog);
			details.finish();
		}
	}
}
