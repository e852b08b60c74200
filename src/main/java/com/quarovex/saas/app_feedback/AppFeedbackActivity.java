/*
 * Screen for the feedback form, opened with a rating. It sets up its toolbar as an action bar with
 * an up arrow and its own title view, then adds the feedback fragment once.
 */
package com.quarovex.saas.app_feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.feedback.FeedbackFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

/**
 * Where a low rating of the app leads: the feedback form, about all stores.
 */
public class AppFeedbackActivity extends BaseActivity {

    public static void start(Context context, int rating) {
        // The rating travels in the "rating" extra.
        context.startActivity(new Intent(context, AppFeedbackActivity.class).putExtra("rating", rating));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-city layout provides the toolbar, its title view and the content frame used
        // below.
        setContentView(R.layout.add_city_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden, and the text goes into the toolbar's own title view
        // instead.
        actionBar.setDisplayShowTitleEnabled(false);
        ((android.widget.TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.label_feedback);
        // After recreation the fragment manager restores the fragment already in the frame, so
        // adding it again would stack a second form.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), FeedbackFragment.newInstance(-1), R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
