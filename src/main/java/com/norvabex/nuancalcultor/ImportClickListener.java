/*
 * Import button handler of the import/export dialog; it only calls MainActivity.chooseImportFile
 * with the activity.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class ImportClickListener implements DialogInterface.OnClickListener{

    final ImportExportDialogListener parent;

    ImportClickListener(ImportExportDialogListener p)
    {
        this.parent = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.chooseImportFile(this.parent.activity);
    }
}
