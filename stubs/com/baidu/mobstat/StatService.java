/*
 * Stand-in for the statistics SDK's StatService, which no registry serves. Nothing is collected
 * or sent: each call is only logged.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Unlike Baidu's SDK, setOn here turns on no crash capture and onEvent records no event.
 */
public final class StatService {
    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void setOn(Context context, int exceptionType) {
        Log.i(TAG, "setOn " + exceptionType);
    }

    public static void setLogSenderDelayed(int seconds) {
        Log.i(TAG, "setLogSenderDelayed " + seconds);
    }

    public static void setSessionTimeOut(int seconds) {
        Log.i(TAG, "setSessionTimeOut " + seconds);
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        Log.i(TAG, "setAppChannel " + channel + " " + saveChannel);
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval,
            boolean wifiOnly) {
        Log.i(TAG, "setSendLogStrategy " + strategy + " " + interval + " " + wifiOnly);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "onEvent " + eventId + " " + label + " " + count);
    }
}
