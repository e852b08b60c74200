/*
 * Hosts one WebFragment whose integer "type" extra picks both the page content and the toolbar
 * title. onCreate adds the fragment unless one survived recreation, then takes the title from a
 * fixed string for type 4 or from the fragment's getTitle for any other type. setTitle is
 * overridden so titles go into the toolbar's own text view.
 */
package com.quarovex.saas.web;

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

public class WebActivity extends BaseActivity {

  Toolbar toolbar;

  /**
   * The type travels as the "type" extra, which onCreate reads and forwards to
   * WebFragment.newInstance.
   */
  public static void start(Context context, int type) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // Only type 4 gets a title here. A missing extra reads as 0, which takes the fragment's title
    // below.
    if (getIntent().getIntExtra("type", 0) == 4) {
      setTitle(getString(R.string.label_terms_mapkit));
    } else {
      setTitle("");
    }
    // After a configuration change the fragment manager already holds the fragment, so reusing it
    // avoids adding a second copy to contentFrame.
    WebFragment fragment =
      (WebFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    if (fragment == null) {
      fragment = WebFragment.newInstance(getIntent().getIntExtra("type", 0));
      FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
    if (getIntent().getIntExtra("type", 0) != 4) {
      // For example, type 2 gives label_about_app, while a type outside 0 to 4 gives a null title.
      setTitle(fragment.getTitle(this, 0));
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
  public void setTitle(CharSequence title) {
    ActionBar actionBar = getSupportActionBar();
    if (toolbar != null) {
      TextView titleView = toolbar.findViewById(R.id.toolbar_title);
      titleView.setText(title);
    }
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }
}
