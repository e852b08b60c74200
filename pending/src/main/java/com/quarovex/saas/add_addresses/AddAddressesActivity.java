/*
 * Hosts the address screens in one fragment container under a custom toolbar title. The intent's
 * mode extra picks the first screen: 0 or no extra shows address search, and any other value opens
 * the add/edit screen, in edit mode when an Address extra is present. Fragments call back through
 * AddressFragmentListener to push screens, go back and refresh the title.
 */
package com.quarovex.saas.add_addresses;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.find_addresses.FindAddressFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.util.FragmentUtils;
import com.yandex.mapkit.geometry.Point;

public class AddAddressesActivity extends BaseActivity implements BaseFragment2.AddressFragmentListener {

  Toolbar toolbar;

  /**
   * The title goes into the toolbar's own TextView and the built-in title is switched off so it
   * does not show twice.
   */
  @Override
  public void setTitle(CharSequence title) {
    ActionBar actionBar = getSupportActionBar();
    if (toolbar != null) {
      TextView title2 = toolbar.findViewById(R.id.toolbar_title);
      title2.setText(title);
    }
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  protected boolean isHomeEnabled() {
    return false;
  }

  @Override
  public void goBack() {
    getSupportFragmentManager().popBackStack();
  }

  @Override
  public void showFragment(BaseFragment2 fragment) {
    // Each new fragment replaces the current one and joins the back stack, so goBack returns to
    // it; allowing state loss avoids an exception if this runs after state was saved.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.contentFrame, fragment)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  @Override
  public void updateTitle(BaseFragment2 fragment) {
    // The width is screen width minus twice each inset, e.g. 1080 px with 48 px insets gives 1080
    // - 96 - 96 = 888.
    setTitle(fragment.getTitle(this,
    (int) (getResources().getDisplayMetrics().widthPixels - 2 * toolbar.getContentInsetStart() - 2 * toolbar.getContentInsetEnd())));
  }

  @Override
  public void onPageChanged(int position) {
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.city_choose_activity);

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // After recreation the fragment manager restores the fragment itself, so adding another would
    // stack a duplicate.
    if (savedInstanceState == null) {
      BaseFragment2 fragment;
      if (getIntent().getIntExtra("mode", 0) == 0) {
        fragment = FindAddressFragment.newInstance();
      } else {
        if (getIntent().getSerializableExtra("arg_address") != null) {
          fragment = AddAddressFragment.newInstanceFromAddress((Address) getIntent().getSerializableExtra("arg_address"));
        } else {
          // Missing coordinates default to 0,0; false keeps the name panel closed at first.
          fragment = AddAddressFragment.newInstanceFromPoint(
              new Point(getIntent().getDoubleExtra("arg_lat", 0), getIntent().getDoubleExtra("arg_lon", 0)), false
          );
        }
      }
      FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
      setLoading(false);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }
}
