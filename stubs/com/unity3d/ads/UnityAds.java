// Stand-in for Unity Ads: ready once initialized; a shown ad plays to its end at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }
	public enum UnityAdsError { NOT_INITIALIZED }

	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
		listener = l;
		new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsReady("video"));
	}

	public static boolean isReady() {
		return listener != null;
	}

	public static void show(Activity activity) {
		Log.i("UnityAds", "show");
		// Always ends COMPLETED; a real ad plays for its length and can be skipped.
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onUnityAdsStart("video");
			listener.onUnityAdsFinish("video", FinishState.COMPLETED);
		});
	}
}
