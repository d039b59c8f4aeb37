/*
 * Copies the app's nuan.db database to nuannuan/nuan.db under the external storage root using
 * FileUtils, deleting any existing copy first. ExportDoneRunnable is posted to the UI thread only
 * when writeFile returns a file.
 */
package com.norvabex.nuancalcultor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class ExportDbRunnable implements Runnable{

    final ExportClickListener parent;

    ExportDbRunnable(ExportClickListener p)
    {
        this.parent = p;
    }

    public final void run() {
        FileUtils f = new FileUtils();
        // The relative path is resolved against the external storage root held by FileUtils.
        if (f.fileExists("nuannuan/nuan.db"))
        {
            f.deleteFile("nuannuan/nuan.db");
        }
        //导出到SD卡文件夹nuannuan中，若已存在就删除
        //接下来导出数据库
        try {
            // Posted only when the source database could be opened and the copy was written.
            if (f.writeFile("nuannuan", "nuan.db", new FileInputStream(parent.parent.activity.getDatabasePath("nuan.db"))) != null)
                parent.parent.activity.runOnUiThread(new ExportDoneRunnable(this));
        } catch (FileNotFoundException e) {
            // Reached when the app database cannot be opened; no completion toast is shown then.
            e.printStackTrace();
        }
    }
}
