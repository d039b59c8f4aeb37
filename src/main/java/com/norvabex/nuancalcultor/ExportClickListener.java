/*
 * Export button handler of the import/export dialog; it runs ExportDbRunnable on a new thread so
 * the file copy stays off the UI thread.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class ExportClickListener implements DialogInterface.OnClickListener{
    final ImportExportDialogListener parent;

    ExportClickListener(ImportExportDialogListener p)
    {
        this.parent = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Thread t = new Thread(new ExportDbRunnable(this));
        t.start();
    }
}
