// Stand-in for Google's ads SDK (com.google.android.gms.ads): the ad callbacks, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
