// Stand-in for Google Mobile Ads: the banner, a small solid strip with the word "AD".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener = new AdListener();

	public AdView(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setWidth((int) (320 * getResources().getDisplayMetrics().density));
	}

	public void setAdSize(AdSize size) {}
	public void setAdUnitId(String id) {}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	/**
	 * Reports loaded even with no ad size or unit id set; the real AdView throws in that case.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner loadAd");
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void pause() {}
	public void resume() {}
	public void destroy() {}
}
