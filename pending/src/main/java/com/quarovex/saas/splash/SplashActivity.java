/*
 * Start-up screen that has SplashPresenter load the configuration and then routes the user. The
 * presenter gets this activity as its SplashView: navigateNext sends a launch intent with a
 * hierarchical data URI to the deep-link handler and any other launch to the main navigation
 * screen, openWelcome goes to the welcome screen, and showError offers a retry or an exit.
 */
package com.quarovex.saas.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.SearchNearbyView.AppComponents;
import com.quarovex.saas.deeplinks.DeeplinksHandlerActivity;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.reminder.ReminderScheduler;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.welcome.WelcomeActivity;

public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_splash);
        presenter = new SplashPresenter(this, AppComponents.from(this));
        presenter.loadConfig();
        // The reminder is scheduled on every creation, independent of the configuration result.
        ReminderScheduler.schedule(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void onConfigReceived(SplashConfig config) {

    }

    @Override
    public void navigateNext() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            DeeplinksHandlerActivity.start(this, intent);
        } else {
            NavigationActivity.launchWithFlags(this, true);
        }
        // Finishing removes the splash screen, so back navigation from the next screen does not
        // return to it.
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // The dialog cannot be dismissed without a choice: cancel closes the activity, and retry
        // calls loadConfig again on the same presenter.
        new AlertDialog.Builder(this, R.style.DialogTheme)
                .setMessage(getString(R.string.error_config_init))
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> finish())
                .setPositiveButton(R.string.button_retry, (dialog, which) -> presenter.loadConfig())
                .setCancelable(false)
                .show();
    }

    @Override
    public void openWelcome() {
        // The launch intent is reused, so its data and extras reach WelcomeActivity; setFlags
        // replaces any existing flags with CLEAR_TOP alone.
        startActivity(getIntent()
                .setClass(this, WelcomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
