/*
 * Positive button of the attribute dialog in Details. It treats an args slot of 0 as a pair with
 * nothing chosen and keeps the dialog open with a toast unless foredit is 1. Only when all five
 * slots are set does it also set isHaveEdit, which DetailsBackListener reads.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;
import android.widget.Toast;

final class SaveListener implements DialogInterface.OnClickListener {
	final Details details;

	SaveListener(Details details) {
		super();
		this.details = details;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (Details.args[0] == 0 || Details.args[1] == 0
				|| Details.args[2] == 0 || Details.args[3] == 0
				|| Details.args[4] == 0) {
			if (details.foredit != 1) {
				Toast.makeText(details, "请选择全部属性", Toast.LENGTH_SHORT).show();
				details.keepDialog(dialog);
				return;
			}

			// Edit mode closes the dialog even with slots unset, but it leaves isHaveEdit
			// unchanged.
			details.enableInput();
			details.destroyDialog(dialog);
			return;

		}
		details.enableInput();
		details.destroyDialog(dialog);

		details.isHaveEdit = true;
	}
}
