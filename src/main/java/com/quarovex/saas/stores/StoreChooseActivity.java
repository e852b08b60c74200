/*
 * Hosts the StoreFactory fragment for choosing a store and returns the choice to the caller. The
 * intent's "mode" extra (default 1) picks the title and is passed to the fragment; when
 * onStoreChosen is called, the store id and name go back as the activity result and the screen
 * closes.
 */
package com.quarovex.saas.stores;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class StoreChooseActivity extends BaseActivity implements StoreFactory.OnStoreChosenListener {

    Toolbar toolbar;

    @Override
    public void onStoreChosen(long storeId, String storeName) {
        Intent result = new Intent();
        result.putExtra("id", storeId);
        result.putExtra("name", storeName);
        // The result uses code 101 with extras "id" (a long) and "name".
        setResult(101, result);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_choose_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Mode 2 gives the label_store title; any other value, or a missing extra read as 1, gives
        // label_stores.
        if (getIntent() != null && getIntent().getIntExtra("mode", 1) == 2) {
            setTitle(getString(R.string.label_store));
        } else {
            setTitle(getString(R.string.label_stores));
        }
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is created and added only when the container is empty.
        StoreFactory storeFactory = (StoreFactory) fm.findFragmentById(R.id.contentFrame);
        if (storeFactory == null) {
            if (getIntent() != null) {
                storeFactory = StoreFactory.Companion.newInstance(getIntent().getIntExtra("mode", 1));
            } else {
                storeFactory = StoreFactory.Companion.newInstance(1);
            }
            FragmentUtils.addFragment(fm, storeFactory, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes into the toolbar's own toolbar_title view, and the action bar's built-in
        // title is hidden while the up arrow is shown. If toolbar has not been assigned yet, the
        // text is skipped.
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
