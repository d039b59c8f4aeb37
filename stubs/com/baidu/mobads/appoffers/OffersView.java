/*
 * Stand-in for the offer-wall SDK's wall, which no registry serves: a plain solid view that
 * offers nothing, so no points are earned here.
 */
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.view.View;

public class OffersView extends View {
    public OffersView(Context context, boolean customTitle, String wallId) {
        super(context);
        setBackgroundColor(0xFFB3E5FC);
    }
}
