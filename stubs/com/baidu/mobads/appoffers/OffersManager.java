/*
 * Stand-in for the offer-wall SDK's manager, which no registry serves. Nothing can be earned
 * here: the balance is always 0, and a listener is told 0 when it is set.
 */
package com.baidu.mobads.appoffers;

import android.content.Context;

public final class OffersManager {
    private OffersManager() {
    }

    public static int getPoints(Context context) {
        return 0;
    }

    public static void setPointsUpdateListener(Context context, PointsUpdateListener listener) {
        listener.onPointsUpdateSuccess(getPoints(context));
    }
}
