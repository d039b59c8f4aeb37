/*
 * Shows the help layout and, unless the "isAdNeed" flag in the "share" preferences is false, adds
 * a Baidu banner ad to its help_rel container.
 */
package com.norvabex.nuancalcultor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        SharedPreferences mSharedPreferences = this.getSharedPreferences("share", MODE_PRIVATE);
        // A missing key counts as true, so ads show by default.
        boolean isAdNeed = mSharedPreferences.getBoolean("isAdNeed", true);
        if (isAdNeed) {
            RelativeLayout relativeLayout = findViewById(R.id.help_rel);
            AdBanner banner = new AdBanner(this, relativeLayout, "YOUR_BAIDU_BANNER_ID");
            banner.showAd();
        }
    }
}
