// Stand-in for the game engine: keeps what GameActivity hands it, renders nothing.
package com.a.b;

import android.content.Context;

import com.evriNor.GameActivity;

public class z {
	public static GameActivity.TimerHandler m;
	public static GameActivity ca;
	public static int width, height, frames, inputs, lastX, lastY, lastCode, lastSource, lastAction;
	public static float scaleX, scaleY, screenScale;
	public static boolean paused, stopped;

	public static void i(Context context, int w, int h, float sx, float sy, float scale) {
		width = w;
		height = h;
		scaleX = sx;
		scaleY = sy;
		screenScale = scale;
		m.sendEmptyMessage(3);
	}

	/** The engine's start, on the UI thread: the menu, then the first frame. */
	public static void w() {
		ca.setupView(0);
		m.scheduleTick(0);
	}

	public static void a() {
		frames++;
	}

	public static void m(int x, int y, int code, int source, int action) {
		lastX = x;
		lastY = y;
		lastCode = code;
		lastSource = source;
		lastAction = action;
		inputs++;
	}

	public static void h() {
		paused = true;
	}

	public static void j() {
		paused = false;
	}

	public static void o() {
		stopped = true;
	}
}
