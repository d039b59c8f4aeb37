/*
 * Receives the ad view's callbacks for one AdBanner and changes that banner's views and flag.
 * Failure, ready and switch events are only logged.
 */
package com.norvabex.nuancalcultor;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class AdListener implements AdViewListener {

	final AdBanner banner;

	AdListener(AdBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public final void onAdClick(JSONObject info) {
		Log.w("", "onAdClick " + info.toString());
		// A click on the ad removes the banner from its container instead of hiding it, so the
		// close button no longer matters.
		banner.container.removeView(banner.adLayout);
		Toast.makeText(banner.context, "本次广告不再显示", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
	}

	@Override
	public final void onAdReady(AdView readyView) {
		Log.w("ddddd", "onAdReady " + readyView);
	}

	@Override
	public final void onAdShow(JSONObject info) {
		// Only the first show flips adShown and reveals the close button. Later shows change
		// nothing.
		if (0 == banner.adShown) {
			banner.adShown = 1;
			banner.closeButton.setVisibility(ImageView.VISIBLE);
		}
	}

	@Override
	public final void onAdSwitch() {
		Log.w("", "onAdSwitch");
	}

}
