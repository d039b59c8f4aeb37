/*
 * Cancel handler for the dialog shown by ResultLongClickListener. It does nothing, so the dialog
 * just closes and the row stays owned.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final ResultLongClickListener owner;

	DeleteCancelListener(ResultLongClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
