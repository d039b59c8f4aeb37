/*
 * Shows a banner ad pinned to the bottom of a RelativeLayout, with a close button that appears
 * only after the ad first displays. AdBanner builds the views and holds the shared state.
 * AdListener reacts to ad events and sets adShown to 1, and AdClickListener reads that flag before
 * it hides the banner.
 */
package com.norvabex.nuancalcultor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;

public final class AdBanner {
	Context context;
	RelativeLayout container;
	String placeId;
	View adLayout;
	ImageView closeButton;
	/**
	 * Starts at 0 and becomes 1 on the first onAdShow. Nothing shown here sets it back.
	 */
	int adShown = 0;
	AdView adView;

	public AdBanner(Context context, RelativeLayout container, String placeId) {
		this.context = context;
		this.container = container;
		this.placeId = placeId;

		// The cast requires context to be an Activity. Inflating with a null parent leaves the
		// layout params to be set when showAd adds the view.
		adLayout = ((Activity) context).getLayoutInflater().inflate(
				R.layout.adlayout, null);
		closeButton = adLayout.findViewById(R.id.imageView);
		// The close button stays hidden until an ad has been shown.
		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new AdClickListener(this));

	}

	public final void showAd() {
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		adView = new AdView(context, placeId);
		adView.setListener(new AdListener(this));
		FrameLayout frameLayout = adLayout
				.findViewById(R.id.adframe);
		frameLayout.addView(adView);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// adLayout can have only one parent, so showAd is meant to run once per banner.
		container.addView(adLayout, layoutParams);

	}
}
