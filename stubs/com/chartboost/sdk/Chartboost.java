// Stand-in for the Chartboost SDK: an ad service that always has an ad unless noFill is set.
// Callbacks come later on the main looper, as the real network's do.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	public static boolean noFill;
	private static ChartboostDelegate delegate;
	private static final Set<String> interstitials = new HashSet<String>(), moreApps = new HashSet<String>();

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void startWithAppId(Activity a, String appId, String signature) {}
	public static void setDelegate(ChartboostDelegate d) { delegate = d; }
	public static void onCreate(Activity a) {}
	public static void onStart(Activity a) {}
	public static void onStop(Activity a) {}
	public static void onPause(Activity a) {}
	public static void onResume(Activity a) {}
	public static void onDestroy(Activity a) {}

	/**
	 * Always false here; the real SDK returns true when the back press closed an ad it was
	 * showing.
	 */
	public static boolean onBackPressed() {
		return false;
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static void cacheInterstitial(final String location) {
		Log.i("Chartboost", "cacheInterstitial " + location);
		post(() -> {
			if (noFill) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			} else {
				interstitials.add(location);
				delegate.didCacheInterstitial(location);
			}
		});
	}

	public static void cacheMoreApps(final String location) {
		Log.i("Chartboost", "cacheMoreApps " + location);
		post(() -> {
			if (noFill) {
				delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
			} else {
				moreApps.add(location);
				delegate.didCacheMoreApps(location);
			}
		});
	}

	public static void showInterstitial(final String location) {
		Log.i("Chartboost", "showInterstitial " + location);
		interstitials.remove(location);
		// All three callbacks fire at once; the real SDK waits for the user to close the ad.
		post(() -> {
			delegate.didDisplayInterstitial(location);
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		});
	}

	public static void showMoreApps(final String location) {
		Log.i("Chartboost", "showMoreApps " + location);
		moreApps.remove(location);
		post(() -> {
			delegate.didDisplayMoreApps(location);
			delegate.didDismissMoreApps(location);
			delegate.didCloseMoreApps(location);
		});
	}
}
