package com.fenvodex.android.ui.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.cards.AttachLoggerCard;

public class CreateLoggerFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
	private CreateLoggerFragment target;

	public CreateLoggerFragment_ViewBinding(CreateLoggerFragment target, View source) {
		super(target, source);
		this.target = target;
		target.attachLoggerCard = Utils.findRequiredViewAsType(source, R.id.attach_logger_card, "field 'attachLoggerCard'", AttachLoggerCard.class);
	}

	/**
	 * The parent unbind clears the toolbar, and this then clears the card, so the binding holds
	 * neither view afterwards.
	 */
	@Override
	public void unbind() {
		super.unbind();
		target.attachLoggerCard = null;
	}
}
