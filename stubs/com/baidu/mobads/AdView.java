/*
 * Stand-in for the ad SDK's banner view, which no registry serves, and no ad service is reached:
 * a 50dp solid box that reports onAdShow once it is attached to a window and onAdClick when
 * clicked.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public class AdView extends View implements View.OnClickListener {
    private final String placeId;
    private AdViewListener listener;

    public AdView(Context context, String placeId) {
        super(context);
        this.placeId = placeId;
        setBackgroundColor(0xFFFFE082);
        setOnClickListener(this);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShow(info());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAdClick(info());
        }
    }

    private JSONObject info() {
        JSONObject info = new JSONObject();
        try {
            info.put("placeId", placeId);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }
}
