/*
 * Receives points updates from the Baidu app-offers service for AdActivity, posts UI work to its
 * main thread and turns ads off once enough points are earned.
 */
package com.norvabex.nuancalcultor;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobads.appoffers.PointsUpdateListener;

final class PointsListener implements PointsUpdateListener {
    final AdActivity activity;

    PointsListener(final AdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPointsUpdateFailed(final String msg) {
        this.activity.runOnUiThread(new EmptyRunnable(this));
    }

    @Override
    public final void onPointsUpdateSuccess(final int total) {
        this.activity.runOnUiThread(new PointsTitleUpdater(this, total));
        // More than 500 points are needed, so exactly 500 is not enough; clearing isAdNeed in
        // "share" hides the banners and the remove-ads item on screens built afterwards.
        if (total > 500) {
            SharedPreferences mySharedPreferences = this.activity
                    .getSharedPreferences("share",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("isAdNeed", false);
            editor.apply();
        }
    }
}
