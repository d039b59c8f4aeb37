/*
 * Dialog button handler that starts the copy-and-import chain. It stores the activity's
 * AssetManager in activity.assets, then runs CopyDbRunnable on a new thread.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;

final class CopyDbClickListener implements DialogInterface.OnClickListener{

    final MainActivity activity;

    CopyDbClickListener(MainActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Must be set before the thread starts, because CopyDbRunnable opens the asset through
        // this field.
        activity.assets = activity.getAssets();
        //把数据库文件拷贝出来
        //start a new thread to copy
        Thread copyThread = new Thread(new CopyDbRunnable(this));
        copyThread.start();

    }
}
