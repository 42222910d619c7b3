// Stand-in for the lifecycle helper library: keeps the activity and whether it is resumed.
package com.app.lifecycle.helper;

import android.app.Activity;

public class LifecycleHelper {
	public static Activity activity;
	public static boolean resumed;

	public static void create(Activity a) {
		activity = a;
	}

	public static void pause(Activity a) {
		resumed = false;
	}

	public static void resume(Activity a) {
		activity = a;
		resumed = true;
	}
}
