package com.fenvodex.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A button of the logger screens: its image beside its word.
 */
public class ImageViewButton extends MaterialButton {

	public ImageViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
