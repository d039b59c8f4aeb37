/*
 * Copies the bundled nuan.db asset into the app cache directory on a background thread. It then
 * posts ShowProgressRunnable to the UI thread so that it imports from this copy. IO errors are
 * only printed, and the UI step is posted whether or not the copy succeeded.
 */
package com.norvabex.nuancalcultor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class CopyDbRunnable implements Runnable{

    final CopyDbClickListener listener;

    CopyDbRunnable(CopyDbClickListener l)
    {
        this.listener = l;
    }

    @Override
    public final void run() {
        try{
            InputStream is = listener.activity.assets.open("nuan.db");
            File f = new File(listener.activity.getCacheDir().getAbsolutePath()+ File.separator + "nuan.db");
            //如果文件不存在就创建它
            if (!f.exists())
            {
                // The result of createNewFile is ignored; FileOutputStream below would create the
                // file anyway.
                f.createNewFile();
            }
            //然后就把数据库复制进去
            FileOutputStream fos = new FileOutputStream(f);
            // Each chunk writes only the readed bytes, so a last read of, for example, 1000 bytes
            // writes 1000, not 4096.
            byte[] buf = new byte[4096];
            int readed;
            while((readed = is.read(buf)) != -1)
            {
                fos.write(buf, 0, readed);
            }
            fos.flush();
            fos.close();
            is.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        //然后在原UI上显示操作
        listener.activity.runOnUiThread(new ShowProgressRunnable(this));
    }
}
