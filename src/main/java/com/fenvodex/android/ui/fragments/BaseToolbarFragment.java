package com.fenvodex.android.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenvodex.android.free.R;

public abstract class BaseToolbarFragment extends BaseFragment {
	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	public BaseToolbarFragment() {
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, making this fragment's toolbar the activity's action bar while it
		// is shown.
		activity.setSupportActionBar(toolbar);
		// Subclasses that return true get an up arrow; a tap on it hides the keyboard, then goes
		// back.
		if (hasNavigationIcon()) {
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (hasNavigationIcon()) {
						navigateUp();
					}
				}
			});
		}
	}

	int getTitleResId() {
		return R.string.app_name;
	}

	void navigateUp() {
		hideKeyboard();
		navigateBack();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		toolbar.setTitle(getTitleResId());
	}

	boolean hasNavigationIcon() {
		return false;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears existing items so that each subclass inflates its menu into an empty one.
		menu.clear();
	}
}
