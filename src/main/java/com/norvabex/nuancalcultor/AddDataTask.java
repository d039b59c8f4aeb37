/*
 * Runs MaterialDbHelper.importMissing against the database file at dbPath on a background thread.
 * It then dismisses the given progress dialog on the UI thread and shows a toast with the number
 * of rows that call returned.
 */
package com.norvabex.nuancalcultor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public final class AddDataTask extends AsyncTask {
    /**
     * Set in doInBackground before publishProgress, so onProgressUpdate can show the count even
     * though no values are published.
     */
    private int addedCount = 0;

    Context context;
    ProgressDialog progressDialog;

    String dbPath;//原始数据库路径

    public AddDataTask(Context ctx, String dbPath, ProgressDialog progressDialog)
    {
        this.context = ctx;
        this.dbPath = dbPath;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        addedCount =  MaterialDbHelper.importMissing(context, dbPath);
        // Publishing with no values is only a way to run onProgressUpdate on the UI thread once
        // the import returns.
        publishProgress();
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] values)
    {

        super.onProgressUpdate(values);
        // Closes the dialog that ShowProgressRunnable showed before starting this task.
        progressDialog.cancel();
        Toast.makeText(context, "添加了" + addedCount + "条新数据",Toast.LENGTH_SHORT).show();

    }
}
