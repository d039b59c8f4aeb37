/*
 * Shows a full-screen Baidu offers wall inside a RelativeLayout built in code. It then asks the
 * SDK for the user's points and registers a PointsListener for point updates. A toast tells the
 * user that more than 500 points removes the ads.
 */
package com.norvabex.nuancalcultor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.OffersView;

public class AdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        setContentView(relativeLayout);
        // 第一个参数Context对象，第二个参数判断是否自定义去掉横线,第三个参数是你的adWall id
        OffersView offerView = new OffersView(this, false, "YOUR_BAIDU_OFFERS_ID");//积分
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The offers view fills the parent. It is placed below any sibling whose id is 100.
        rlp.addRule(RelativeLayout.BELOW, 100);
        relativeLayout.addView(offerView, rlp);
        // Any return value is ignored; this activity only receives point changes through the
        // listener registered below.
        OffersManager.getPoints(this);

        Toast.makeText(this, "积分大于500,广告永久去除", Toast.LENGTH_LONG).show();

        // The listener gets this activity as its context. It is registered after the points
        // request and the toast.
        OffersManager.setPointsUpdateListener(this, new PointsListener(this));
    }
}
