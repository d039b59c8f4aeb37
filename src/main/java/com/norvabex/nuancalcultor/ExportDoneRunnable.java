package com.norvabex.nuancalcultor;

import android.widget.Toast;

final class ExportDoneRunnable implements Runnable{

    final ExportDbRunnable parent;

    ExportDoneRunnable(ExportDbRunnable p)
    {
        this.parent = p;
    }

    public final void run() {
        // The path shown is relative to external storage.
        Toast.makeText(parent.parent.parent.activity,"导出完成nuannuan/nuan.db",Toast.LENGTH_LONG).show();
    }
}
