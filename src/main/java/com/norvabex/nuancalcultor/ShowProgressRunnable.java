/*
 * Runs on the UI thread after CopyDbRunnable. It shows a progress dialog the user can't dismiss,
 * then starts AddDataTask on the cache copy of nuan.db and hands it the dialog so the task can
 * cancel it when the import ends.
 */
package com.norvabex.nuancalcultor;

import android.app.ProgressDialog;

import java.io.File;

final class ShowProgressRunnable implements Runnable{

    final CopyDbRunnable copier;

    ShowProgressRunnable(CopyDbRunnable r)
    {
        this.copier = r;
    }

    @Override
    public final void run() {
        //生成一个progress  dialog
        final ProgressDialog progressDialog = new ProgressDialog(copier.listener.activity);
        progressDialog.setTitle("导入中");
        // The user can't close it; AddDataTask's onProgressUpdate cancels it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("请耐心等待...可能需要较长时间");
        progressDialog.show();
        //在另一个线程中执行数据读取
        AddDataTask addDataTask = new AddDataTask(copier.listener.activity, copier.listener.activity.getCacheDir().getAbsolutePath() + File.separator + "nuan.db", progressDialog);
        addDataTask.execute();
    }
}
