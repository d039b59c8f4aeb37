/*
 * Replaces the app's nuan.db database with the bundled nuan.db asset in an AsyncTask. After a
 * complete copy it sets Myapp.dbState to 2 and publishes progress, and a toast on the UI thread
 * reports completion. On any exception the error is printed and neither step happens.
 */
package com.norvabex.nuancalcultor;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImportDbTask extends AsyncTask<Void, Void, Void> {

    private AssetManager assetManager = null;
    private final String logTag = "ImportTask";
    private Context context;

    public ImportDbTask(AssetManager am,Context ctx) {
        this.context = ctx;
        this.assetManager = am;
    }

    /**
     * Always returns null; the Void type only matches doInBackground.
     */
    private Void copyDatabase()
    {
        try{
            // Opening the asset first means a missing asset throws before the database file is
            // touched.
            InputStream is = assetManager.open("nuan.db");
            // Opening the helper for writing first creates the databases directory and file that
            // the raw copy below overwrites. It is closed first, so no open connection writes
            // over the copy.
            new MaterialDbHelper(context, "nuan.db").getWritableDatabase().close();
            OutputStream os = new FileOutputStream(context.getDatabasePath("nuan.db"));
            int count = 0;
            byte[] buf = new byte[1024];
            // Stops when read returns -1; each pass writes only the count bytes read, so a last
            // partial chunk is not padded.
            while ((count = is.read(buf)) > 0)
            {
                os.write(buf, 0, count);
            }
            os.flush();
            os.close();
            is.close();
            Myapp.dbState = 2;//此处设置源数据库已经存在，以供其它页面确认已成功拷贝原数据库进来
            // Skipped whenever an exception is thrown above, so the completion toast means the
            // copy finished.
            publishProgress();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected final Void doInBackground(Void... params)
    {
        //将原始数据库整个拷贝进来
        copyDatabase();
        return null;
    }

    @Override
    protected final void onProgressUpdate(Void[] values)//主UI线程用于显示数据导入完成
    {
        // Runs on the UI thread, where a Toast may be shown.
        Toast.makeText(context,"载入数据完成",Toast.LENGTH_LONG).show();
        super.onProgressUpdate(values);
    }
}
