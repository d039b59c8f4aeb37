/*
 * Hides the whole banner when its close button is tapped, but only after AdListener has set
 * adShown to 1.
 */
package com.norvabex.nuancalcultor;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
	final AdBanner banner;

	AdClickListener(AdBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public final void onClick(View v) {
		if (1 == banner.adShown) {
			banner.adLayout.setVisibility(View.GONE);
		}
	}
}
