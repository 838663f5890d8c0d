// Stand-in for Google's ads SDK (com.google.android.gms.ads): an empty banner view, taking no room, whose loads
// fail as the interstitial's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private final InterstitialAd mAd;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAd = new InterstitialAd(context);
	}

	public void setAdListener(AdListener adListener) {
		mAd.setAdListener(adListener);
	}

	/**
	 * The SDK's banner requests its own ad; this one hands the load to an InterstitialAd.
	 */
	public void loadAd(AdRequest adRequest) {
		mAd.loadAd(adRequest);
	}
}
