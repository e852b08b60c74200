/*
 * Hosts the barcode scanner screen. onCreate inflates the layout, installs the toolbar as the
 * action bar and adds a ScanFragment to the content frame unless one is already there. As the
 * fragment listener, it swaps further fragments in on a back stack, pops them on goBack, and
 * writes the toolbar title from the fragment's own title logic. The up button routes to back
 * handling, and the navigation drawer is turned off.
 */
package com.quarovex.saas.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class ScanActivity extends BaseActivity implements BaseFragment2.AddressFragmentListener {

    /**
     * Launches the screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    Toolbar toolbar;

    @Override
    public void updateTitle(BaseFragment2 fragment) {
        // Width available for the title is the screen width minus twice each toolbar content
        // inset. For example, 1080 px with insets of 48 and 0 gives 984.
        int width =
                getResources().getDisplayMetrics().widthPixels
                        - toolbar.getContentInsetStart() * 2 - toolbar.getContentInsetEnd()*2;
        setTitle(fragment.getFragmentTitle(this, width));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ScanFragment scanFragment = (ScanFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the existing fragment. A new one is added
        // only on first creation, which avoids stacking duplicates.
        if (scanFragment == null) {
            // Create the fragment
            scanFragment = ScanFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), scanFragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    /**
     * The text goes into the custom toolbar TextView, because the default action-bar title is
     * hidden. Each call also re-enables the up arrow.
     */
    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();

        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void showFragment(BaseFragment2 fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Allowing state loss lets the swap commit even after state has been saved. The cost is
        // that the transaction is not restored if the activity is recreated.
        fragmentManager.beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void goBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onProgress(int position) {
    }

    @Override
    public void onRefresh() {
    }
}
