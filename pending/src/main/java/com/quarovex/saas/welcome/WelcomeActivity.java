/*
 * Hosts the welcome flow as a single WelcomeFragment in contentFrame.
 */
package com.quarovex.saas.welcome;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.FragmentUtils;

public class WelcomeActivity extends BaseActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome_activity);

    WelcomeFragment welcomeFragment =
      (WelcomeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // After recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation.
    if (welcomeFragment == null) {
      welcomeFragment = WelcomeFragment.newInstance();
      FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), welcomeFragment, R.id.contentFrame);
    }
  }
}
