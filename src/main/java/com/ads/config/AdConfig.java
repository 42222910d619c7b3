/*
 * Holds six ad settings as public ints. They are read at once from the "AdConfig" preferences,
 * with defaults when absent, and then updated by a thread the constructor starts. Each index of
 * KEYS names one setting in both the preferences and the JSON, in the same order as the fields in
 * the constructor and in fetch. fetch commits the merged values before it assigns the fields, so
 * the next AdConfig starts from the last good answer. Any exception leaves the fields and
 * preferences unchanged and only logs a warning.
 */
package com.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// The ad settings: the values saved by the last good fetch (defaults when none) at once, then a fetch of
// the config server's JSON in the background, applied and saved when it succeeds.
public class AdConfig {
	private static final String[] KEYS = {"startAdType", "defaultAdType", "exitAdType", "adIntervalSeconds", "interstitialChance", "retryChance"};

	public int startAdType, defaultAdType, exitAdType, adIntervalSeconds, interstitialChance, retryChance;

	private final SharedPreferences prefs;

	public AdConfig(final String url, Context context) {
		prefs = context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
		startAdType = prefs.getInt(KEYS[0], 1);
		defaultAdType = prefs.getInt(KEYS[1], 1);
		exitAdType = prefs.getInt(KEYS[2], 1);
		adIntervalSeconds = prefs.getInt(KEYS[3], 0);
		interstitialChance = prefs.getInt(KEYS[4], 30);
		retryChance = prefs.getInt(KEYS[5], 50);
		new Thread(() -> fetch(url)).start();
	}

	private void fetch(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			JSONObject json;
			try (InputStream in = connection.getInputStream()) {
				json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			}
			// Starting from the current values lets a key that is missing or not numeric in the
			// JSON keep its value: {"adIntervalSeconds": 45} changes only index 3.
			int[] values = {startAdType, defaultAdType, exitAdType, adIntervalSeconds, interstitialChance, retryChance};
			SharedPreferences.Editor editor = prefs.edit();
			for (int i = 0; i < KEYS.length; i++) {
				values[i] = json.optInt(KEYS[i], values[i]);
				editor.putInt(KEYS[i], values[i]);
			}
			editor.commit();
			startAdType = values[0];
			defaultAdType = values[1];
			exitAdType = values[2];
			adIntervalSeconds = values[3];
			interstitialChance = values[4];
			retryChance = values[5];
		} catch (Exception e) {
			Log.w("AdConfig", "fetch of " + url + " failed, keeping the settings: " + e);
		}
	}
}
