// Stand-in for Google Mobile Ads: the ad listener.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLoaded() {}
}
