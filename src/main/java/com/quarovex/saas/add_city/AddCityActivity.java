/*
 * Hosts AddCityFragment under a toolbar whose custom title view shows the screen name and whose up
 * arrow acts as back. onCreate makes the toolbar the action bar before calling setTitle, so the
 * overridden setTitle can enable the up button. The fragment is added only when the content frame
 * does not already hold one.
 */
package com.quarovex.saas.add_city;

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

public class AddCityActivity extends BaseActivity {

    Toolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddCityActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_city_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_add_city));

        // After recreation the fragment manager already holds the fragment, so looking it up first
        // avoids adding a second copy.
        AddCityFragment fragment = (AddCityFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = AddCityFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like back, and the event is still passed on to the
                // superclass.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        final ActionBar ab = getSupportActionBar();
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }
}
