package com.fenvodex.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvodex.android.ads.AdManager;
import com.fenvodex.android.clipboard.ClipboardMonitor;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.fragments.BaseFragment;
import com.fenvodex.android.ui.fragments.FavoriteLoggerListFragment;
import com.fenvodex.android.ui.fragments.LoggerDetailFragment;
import com.fenvodex.android.ui.fragments.LoggerListFragment;
import com.fenvodex.android.ui.fragments.WhoisFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements FragmentHost, LoggingLifecycle {

    private BottomNavigationView navigation;
    private View progress;
    private ClipboardMonitor clipboardMonitor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progress = findViewById(R.id.main_progress);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        clipboardMonitor = new ClipboardMonitor(findViewById(R.id.container), this, this);

        if (savedInstanceState == null) {
            selectNavigationItem(R.id.navigation_loggers_list);
            showLoggerInfo(getIntent());
        }
        if (DisclaimerHelper.isDisclaimerRequired()) {
            DisclaimerHelper.showDisclaimer(this);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        showLoggerInfo(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clipboardMonitor.checkClipboard();
        AdManager.getInstance().showInterstitial(this);
    }

    @Override
    protected void onPause() {
        clipboardMonitor.resetPendingCheck();
        super.onPause();
    }

    // LoggerNotifier's notification opens the logger it names
    private void showLoggerInfo(final Intent intent) {
        if ("show_logger_info".equals(intent.getAction())) {
            showFragment(LoggerDetailFragment.newInstance(intent.getStringExtra("logger_id"),
                    LoggerDetailFragment.LoggerTab.INFO), true);
        }
    }

    private boolean onNavigationItemSelected(final MenuItem item) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (item.getItemId()) {
            case R.id.navigation_favorite:
                showFragment(FavoriteLoggerListFragment.newInstance(), false);
                break;
            case R.id.navigation_whois:
                showFragment(WhoisFragment.newInstance(), false);
                break;
            default:
                showFragment(new LoggerListFragment(), false);
        }
        return true;
    }

    public void selectNavigationItem(final int id) {
        navigation.setSelectedItemId(id);
    }

    public boolean isDialogBlocked() {
        return getSupportFragmentManager().isStateSaved();
    }

    @Override
    public void showFragment(final BaseFragment f, final boolean addToBackStack) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, f);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void showMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(final int messageRes, final Object... args) {
        showMessage(getString(messageRes, args));
    }

    @Override
    public void showError(final int messageRes, final Object... args) {
        Toast.makeText(this, getString(messageRes, args), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        final View focus = getCurrentFocus();
        if (focus != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
