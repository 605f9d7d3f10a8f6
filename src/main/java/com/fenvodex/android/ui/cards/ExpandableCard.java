package com.fenvodex.android.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvodex.android.LoggingLifecycle;
import com.fenvodex.android.free.R;

/**
 * A card with a header (icon and title) that shows or hides its content: the subclass's layout
 * with an info and a create button.
 */
public abstract class ExpandableCard extends CardView {
	@BindView(R.id.card_icon)
	ImageView icon;
	@BindView(R.id.card_title)
	TextView title;
	@BindView(R.id.card_content)
	ViewGroup content;
	protected final LoggingLifecycle host;

	public ExpandableCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		host = (LoggingLifecycle) context;
	}

	abstract int getContent();

	abstract int getIcon();

	abstract int getTitle();

	abstract void onCreateClicked();

	abstract void onInfoClicked();

	// Called by the subclass once its own fields are set
	protected void setupViews() {
		inflate(getContext(), R.layout.card_expandable, this);
		inflate(getContext(), getContent(), findViewById(R.id.card_body));
		ButterKnife.bind(this);
		icon.setImageResource(getIcon());
		title.setText(getTitle());
	}

	@OnClick(R.id.card_header)
	void onHeaderClicked() {
		content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
