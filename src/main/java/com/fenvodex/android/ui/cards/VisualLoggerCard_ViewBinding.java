package com.fenvodex.android.ui.cards;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

/**
 * Binds the card's two views. findRequiredViewAsType fails if either id is missing from the layout
 * or the view has a different type.
 */
public class VisualLoggerCard_ViewBinding extends ExpandableCard_ViewBinding {
	public VisualLoggerCard_ViewBinding(VisualLoggerCard target, View source) {
		super(target, source);
		target.loggerTypes = Utils.findRequiredViewAsType(source, R.id.logger_types, "field 'loggerTypes'", RecyclerView.class);
		target.comment = Utils.findRequiredViewAsType(source, R.id.logger_comment, "field 'comment'", EditText.class);
	}
}
