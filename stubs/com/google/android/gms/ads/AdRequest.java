// Stand-in for Google's ads SDK (com.google.android.gms.ads): an ad request, with the one error code the stand-in reports.
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
