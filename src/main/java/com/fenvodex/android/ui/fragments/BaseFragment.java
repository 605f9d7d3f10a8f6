package com.fenvodex.android.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenvodex.android.MainActivity;

public abstract class BaseFragment extends Fragment {
	protected MainActivity activity;

	abstract int getLayoutRes();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (MainActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutRes(), container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	void showFragment(BaseFragment fragment, boolean addToBackStack) {
		activity.showFragment(fragment, addToBackStack);
	}

	public void showError(int messageRes, Object... args) {
		activity.showError(messageRes, args);
	}

	void showToast(int messageRes, Object... args) {
		activity.showMessage(messageRes, args);
	}

	public void showLoading() {
		activity.showProgress();
	}

	public void hideLoading() {
		activity.hideProgress();
	}

	void hideKeyboard() {
		activity.hideKeyboard();
	}

	void showConfirmDialog(int messageRes, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
		new AlertDialog.Builder(activity)
				.setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, yes)
				.setNegativeButton(android.R.string.cancel, no)
				.show();
	}

	void selectNavigationItem(int id) {
		activity.selectNavigationItem(id);
	}

	// Goes back up to the screen this one was opened from
	void navigateBack() {
		activity.getSupportFragmentManager().popBackStack();
	}
}
