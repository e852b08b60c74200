/*
 * Hosts the city list screen: it installs the toolbar as the action bar, writes its own title into
 * the toolbar's title view and adds a CityChooseFragment to contentFrame. Callers open it with
 * start for plain browsing, or with startForResult, which sets extra_chooser so the fragment runs
 * in chooser mode and returns the picked city to the calling fragment.
 */
package com.quarovex.saas.citychoose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.utils.FragmentUtils;

public class CityChooseActivity extends BaseActivity {
    Toolbar toolbar;

    public static void start(Context context) {
        final Intent starter = new Intent(context, CityChooseActivity.class);

        context.startActivity(starter);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        final Intent starter = new Intent(fragment.getActivity(), CityChooseActivity.class);
        starter.putExtra("extra_chooser", true);
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_choose_activity);
        initActivity();
        initFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button, and the item is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes the title into the custom toolbar_title view, then turns off the action bar's own
     * title and shows its up arrow so only one title appears. The superclass method is not called.
     */
    @Override
    public void setTitle(CharSequence title) {
        final ActionBar ab = getSupportActionBar();

        if (toolbar != null) {
            TextView tv = toolbar.findViewById(R.id.toolbar_title);
            tv.setText(title);
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    private void initActivity() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_city));
    }

    private void initFragment() {
        CityChooseFragment fragment = (CityChooseFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager restores the old fragment into contentFrame, so a
        // new one is added only when none is found there.
        if (fragment == null) {
            fragment = CityChooseFragment.newInstance(getIntent().getBooleanExtra("extra_chooser", false));
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }
}
