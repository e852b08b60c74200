/*
 * Hosts RateAppFragment under a custom toolbar. onCreate installs the toolbar before setting the
 * title, because the overridden setTitle writes into the toolbar's title TextView. The fragment is
 * added to contentFrame only when none is already there.
 */
package com.quarovex.saas.rate_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class RateAppActivity extends BaseActivity {
    Toolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RateAppActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_activity);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.label_rate_app));

        // After recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second copy.
        RateAppFragment fragment = (RateAppFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = RateAppFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back, then the call still falls through to super and
            // returns its result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        // The null check covers calls made before onCreate assigns toolbar. super is not called,
        // so the title appears only in this TextView and the built-in title is hidden.
        if (toolbar != null) {
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            textView.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
