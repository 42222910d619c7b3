// Stand-in for Google Mobile Ads: the interstitial, loaded unless noFill is set, closed at once when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	public static boolean noFill;
	private AdListener listener = new AdListener();
	private boolean loaded;
	private final Handler main = new Handler(Looper.getMainLooper());

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String id) {}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	/**
	 * Loads even with no ad unit id set; the real InterstitialAd throws in that case.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "interstitial loadAd");
		main.post(() -> {
			if (noFill) {
				listener.onAdFailedToLoad(3);
			} else {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		Log.i("AdMob", "interstitial show");
		loaded = false;
		main.post(() -> listener.onAdClosed());
	}
}
