package com.fenvodex.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvodex.android.free.R;
import com.google.android.material.tabs.TabLayout;

public class LoggerDetailFragment extends BaseToolbarFragment {

	public enum LoggerTab {
		INFO, STATISTICS
	}

	public static LoggerDetailFragment newInstance(String loggerId, LoggerTab tab) {
		final Bundle args = new Bundle();
		args.putString("logger_id", loggerId);
		args.putSerializable("tab", tab);

		final LoggerDetailFragment fragment = new LoggerDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	int getLayoutRes() {
		return R.layout.fragment_logger_detail;
	}

	@Override
	boolean hasNavigationIcon() {
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final String loggerId = getArguments().getString("logger_id");
		ViewPager pager = view.findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public int getCount() {
				return LoggerTab.values().length;
			}

			@Override
			public Fragment getItem(int position) {
				return position == LoggerTab.INFO.ordinal() ? TabInfoFragment.newInstance(loggerId) : TabStatisticsFragment.newInstance(loggerId);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(position == LoggerTab.INFO.ordinal() ? R.string.tab_info : R.string.tab_statistics);
			}
		});
		TabLayout tabs = view.findViewById(R.id.tabs);
		tabs.setupWithViewPager(pager);
		pager.setCurrentItem(((LoggerTab) getArguments().getSerializable("tab")).ordinal());
	}
}
