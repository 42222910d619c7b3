package com.evriNor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

// The engine draws the game; the background is a placeholder.
public class GameView extends View {
	public GameView(Context context) {
		super(context);
		// Green tells the game screen apart from the blue menu.
		setBackgroundColor(Color.rgb(40, 120, 60));
	}
}
