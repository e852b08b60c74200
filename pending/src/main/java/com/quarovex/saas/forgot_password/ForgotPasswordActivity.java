/*
 * Hosts the password-reset screen: it inflates a layout with a toolbar, makes that toolbar the
 * action bar, and puts a ForgotPasswordFragment into the contentFrame container unless one is
 * already there. The title is written into a custom TextView inside the toolbar instead of the
 * action bar's own title, and the up button goes back through onBackPressed.
 */
package com.quarovex.saas.forgot_password;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class ForgotPasswordActivity extends BaseActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_forgot_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_dashboard));
        ForgotPasswordFragment fragment = (ForgotPasswordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation, such as rotation, the fragment manager restores the fragment on its
        // own, so a new one is added only when the container is empty; otherwise two copies would
        // be stacked.
        if (fragment == null) {
            fragment = ForgotPasswordFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //home button on up
            case android.R.id.home:
                // There is no break or return, so this case falls through to the superclass call,
                // and that call's result is returned.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
            titleTextView.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
