/*
 * Holds app-wide static settings; loadScores turns the grade values stored in the default
 * preferences into per-grade ratios.
 */
package com.norvabex.nuancalcultor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class Myapp extends Application {
    // 1:SS 2:S 3:A 4:B 5:C
    public static float[] ratios = new float[] { 1f, 1f, 1f, 1f, 1f };
    public static int level = 1;
    public static boolean enabled = true;
    public static boolean ready = true;
    public static int dbState = 0;

    public static void loadScores(final Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        Map values=preferences.getAll();
        if(values!=null){
            // Each stored grade value is a string divided by a fixed base from 6 for SS down to 2
            // for C; for example an SS value of "6" gives 1.0 and a C value of "3" gives 1.5.
            ratios[0]=Float.parseFloat((String) values.get("SS"))/6f;
            ratios[1]=Float.parseFloat((String) values.get("S"))/5f;
            ratios[2]=Float.parseFloat((String) values.get("A"))/4f;
            ratios[3]=Float.parseFloat((String) values.get("B"))/3f;
            ratios[4]=Float.parseFloat((String) values.get("C"))/2f;
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
