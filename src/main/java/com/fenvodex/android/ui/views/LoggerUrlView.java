package com.fenvodex.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.util.LoggerUrls;

/**
 * Shows the URL of a logger.
 */
public class LoggerUrlView extends AppCompatTextView {

	public LoggerUrlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLogger(LoggerEntity logger) {
		setText(LoggerUrls.buildLoggerUrl(logger));
	}
}
