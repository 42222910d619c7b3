/*
 * Adds one button to the given FrameLayout and starts it GONE; its size and place come from
 * GameActivity's dp constants scaled by density. show and hide switch its visibility together with
 * the visible flag. handleTouch hit-tests an event against the button's margins, shifted by the
 * root's window position. It queues a down or up inside the box as an InputEvent with touchCode
 * and returns true for any hit, so the caller can keep it from the engine. handleTouch does not
 * look at visibility.
 */
package com.evriNor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

// One on-screen button over the game. It takes no touches itself: GameActivity hands them to handleTouch.
public class TouchOverlay {
	public boolean visible = false;
	private final TextView button;
	private final FrameLayout root;
	private final Handler handler;

	public TouchOverlay(Activity activity, FrameLayout root, Handler handler, DisplayMetrics metrics) {
		this.root = root;
		this.handler = handler;
		button = new TextView(activity);
		button.setText("TOUCH");
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(200, 60, 40));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (GameActivity.buttonWidth * metrics.density),
				(int) (GameActivity.buttonHeight * metrics.density));
		params.leftMargin = (int) (GameActivity.buttonLeft * metrics.density);
		params.topMargin = (int) (GameActivity.buttonTop * metrics.density);
		button.setVisibility(View.GONE);
		root.addView(button, params);
	}

	public void show() {
		button.setVisibility(View.VISIBLE);
		visible = true;
	}

	public void hide() {
		button.setVisibility(View.GONE);
		visible = false;
	}

	public boolean handleTouch(MotionEvent event) {
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) button.getLayoutParams();
		int[] at = new int[2];
		root.getLocationInWindow(at);
		// With the root at (0, 50) and margins (16, 30), the box starts at x 16, y 80; its right
		// and bottom edges fall outside it.
		int x = (int) event.getX(), y = (int) event.getY(), left = at[0] + p.leftMargin, top = at[1] + p.topMargin;
		if (x < left || x >= left + p.width || y < top || y >= top + p.height) return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				new InputEvent(x, y, GameActivity.touchCode, 0, 0).send(handler);
				break;
			case MotionEvent.ACTION_UP:
				new InputEvent(x, y, GameActivity.touchCode, 0, 1).send(handler);
				break;
		}
		return true;
	}
}
