// Stand-in for the Chartboost SDK's delegate: the callbacks that GameActivity overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial(String location) {}
	public void didCacheMoreApps(String location) {}
	public void didDisplayInterstitial(String location) {}
	public void didCloseInterstitial(String location) {}
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
	public void didDismissInterstitial(String location) {}
	public void didDisplayMoreApps(String location) {}
	public void didDismissMoreApps(String location) {}
	public void didCloseMoreApps(String location) {}
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {}
}
