/*
 * Click handler that shows an alert dialog with an import button (negative, ImportClickListener)
 * and an export button (positive, ExportClickListener). Both listeners get this object and reach
 * the activity through its activity field.
 */
package com.norvabex.nuancalcultor;

import android.app.AlertDialog;
import android.view.View;

final class ImportExportDialogListener implements View.OnClickListener{

    final MainActivity activity;

    ImportExportDialogListener(MainActivity m)
    {
        this.activity = m;
    }

    @Override
    public final void onClick(View v) {
        //弹出窗口，选择用户是要导出数据库还是导入数据库
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setNegativeButton("导入", new ImportClickListener(this)).setPositiveButton("导出", new ExportClickListener(this)).setTitle("请选择操作").setIcon(android.R.drawable.ic_dialog_alert);
        builder.create().show();
    }
}
