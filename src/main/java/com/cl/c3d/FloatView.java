/*
 * Builds a fixed badge in its constructor. setPadding takes raw pixels, not dp, so the badge looks
 * smaller on denser screens.
 */
package com.cl.c3d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small test badge that floats over the game at the top left corner: white TEST on a red box,
 * sized to its text. It brings its own layout params, since Sdk.showTestView adds it without any.
 */
public class FloatView extends TextView {
	public FloatView(Context context) {
		super(context);
		setText("TEST");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setPadding(16, 8, 16, 8);
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
	}
}
