// Stand-in for Unity Ads: the listener.
package com.unity3d.ads;

public interface IUnityAdsListener {
	void onUnityAdsReady(String zoneId);
	void onUnityAdsStart(String zoneId);
	void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState);
	void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
