package com.fenvodex.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button of the logger screens.
 */
public class ImageViewButton extends AppCompatImageButton {

	public ImageViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
