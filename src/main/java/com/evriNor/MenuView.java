package com.evriNor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

// The engine draws the menu; the background is a placeholder.
public class MenuView extends View {
	public MenuView(Context context) {
		super(context);
		// Blue tells the menu apart from the green game screen.
		setBackgroundColor(Color.rgb(40, 60, 140));
	}
}
