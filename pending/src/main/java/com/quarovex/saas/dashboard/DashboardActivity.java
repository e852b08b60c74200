/*
 * Hosts the sign-in / sign-up screen: start passes the initial tab index as "extra_tab", and
 * onCreate sets up the toolbar and title, then adds a DashboardFragment for that tab, but only
 * when the content frame is still empty.
 */
package com.quarovex.saas.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

/**
 * Экран авторизации / регистрации
 *
 */

public class DashboardActivity extends BaseActivity {

  Toolbar toolbar;

  /**
   * tab is 0 for sign-in and 1 for sign-up, the values DashboardFragment switches on.
   */
  public static void start(Context context, int tab) {
    Intent intent = new Intent(context, DashboardActivity.class);
    intent.putExtra("extra_tab", tab);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dashboard_activity);
    toolbar = (Toolbar) findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    setTitle(getString(R.string.label_dashboard));

    // Показать вкладку авторизации или регистрации
    int tab = getIntent().getIntExtra("extra_tab", 0);

    // A missing extra defaults to 0, sign-in. After recreation the existing fragment is kept and
    // restores its own tab, so the extra matters only on first creation.
    DashboardFragment fragment =
        (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

    if (fragment == null) {
      fragment = DashboardFragment.newInstance(tab);
      FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow behaves like back; the returned value still comes from the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Writes into the toolbar's custom title view, hides the default title and shows the up arrow;
   * the null check covers calls made before toolbar is assigned.
   */
  @Override public void setTitle(CharSequence title) {
    final ActionBar ab = getSupportActionBar();

    if (toolbar != null) {
      TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
      tvTitle.setText(title);
    }

    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayShowTitleEnabled(false);
    }
  }
}
