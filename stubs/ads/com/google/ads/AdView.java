// Stand-in for the ad network's banner view: the network is not reachable here, so the banner is an
// empty layout that keeps the request it was asked to load.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	public AdRequest request;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/**
	 * Only stores the request, unlike the real banner, which fetches an ad with it.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
