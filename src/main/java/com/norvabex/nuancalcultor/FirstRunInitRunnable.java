package com.norvabex.nuancalcultor;

import android.content.SharedPreferences;

final class FirstRunInitRunnable implements Runnable{

    final MainActivity activity;

    FirstRunInitRunnable(MainActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void run() {
        try {
            //复制所需的数据库文件
            MainActivity.copyAssetToDatabases(activity, "get.db");
            MainActivity.copyAssetToDatabases(activity, "guanka.db");

            //再来修改一下SharedPreference就大功告成了
            SharedPreferences.Editor editor = activity.prefs.edit();
            // Runs only after both copies succeed. A failed copy skips it and leaves isFirstRun
            // unchanged, so the next start copies again.
            editor.putBoolean("isFirstRun", false);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
