/*
 * Stand-in for the ad SDK's settings, which no registry serves: the keywords are only logged.
 */
package com.baidu.mobads;

import android.util.Log;

import java.util.Arrays;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setKey(String[] keywords) {
        Log.i("AdSettings", "setKey " + Arrays.toString(keywords));
    }
}
