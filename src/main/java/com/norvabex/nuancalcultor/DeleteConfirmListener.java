/*
 * Confirm handler for the long-press dialog. The row is marked not owned rather than deleted, then
 * the Result list reloads its cursor and hands it to the adapter.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ResultLongClickListener owner;
	final long rowId;

	DeleteConfirmListener(ResultLongClickListener owner, final long id) {
		super();
		this.owner = owner;
		this.rowId = id;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MaterialDbHelper.markNotHave(owner.activity, rowId);
		// Runs after the update so that the reloaded cursor already reflects it.
		owner.activity.loadCursor();
		owner.activity.adapter.changeCursor(owner.activity.cursor);

	}

}
