/*
 * Hosts the change-password code confirmation screen: start passes a session id as the
 * "extra_session" extra, and onCreate sets up the toolbar and title, then adds a
 * ConfirmCodeFragment built from that id, but only when the content frame is still empty.
 */
package com.quarovex.saas.confirm_code;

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

/**
 * Экран подтверждения смены пароля
 *
 */

public class ConfirmCodeActivity extends BaseActivity {

  Toolbar toolbar;

  public static void start(Context context, String session) {
    Intent intent = new Intent(context, ConfirmCodeActivity.class);
    intent.putExtra("extra_session", session);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.confirm_code_activity);
    toolbar = (Toolbar) findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    // Runs after setSupportActionBar and after toolbar is assigned, so the overridden setTitle
    // below can fill the toolbar title view and enable the up arrow.
    setTitle(getString(R.string.label_confirm_code));

    ConfirmCodeFragment fragment =
        (ConfirmCodeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

    // After recreation the fragment manager has already restored the fragment, so a new one is
    // added only on first creation; without this check two fragments would share the frame.
    if (fragment == null) {
      String sessionId = getIntent().getExtras().getString("extra_session");
      fragment = ConfirmCodeFragment.newInstance(sessionId);
      FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow behaves like the back button; the call still falls through, so the
    // returned value comes from the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Writes the title into the custom toolbar_title view and hides the action bar's own title so it
   * is not shown twice; the up arrow is switched on with every call.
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
