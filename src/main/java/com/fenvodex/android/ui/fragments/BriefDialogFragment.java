package com.fenvodex.android.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a title, a short message and an OK button.
 */
public class BriefDialogFragment extends DialogFragment {

	public static BriefDialogFragment newInstance(int titleRes, int messageRes) {
		final Bundle args = new Bundle();
		args.putInt("title", titleRes);
		args.putInt("message", messageRes);

		final BriefDialogFragment fragment = new BriefDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(getArguments().getInt("title"))
				.setMessage(getArguments().getInt("message"))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
