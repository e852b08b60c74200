/*
 * Wires LocationCityFragment's views. Three display fields are set from the layout, while
 * cityChoose and buttonConfirm are each stored in a field and given a click handler that calls
 * onCityChooseClicked or onConfirmClicked. The clicked views are also kept here so that unbind can
 * detach their listeners.
 */
package com.quarovex.saas.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class LocationCityFragment_ViewBinding implements Unbinder {
  private LocationCityFragment target;

  private View cityChooseView;
  private View confirmView;

  @UiThread
  public LocationCityFragment_ViewBinding(final LocationCityFragment target, View source) {
    this.target = target;

    target.guessedCityName = Utils.c(source, R.id.guessedCityName, "field 'guessedCityName'", TextView.class);
    target.progressBar = Utils.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.guessLabel = Utils.c(source, R.id.guessLabel, "field 'guessLabel'", TextView.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and its description names the
    // field and the method that needed the view; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.cityChoose, "field 'cityChoose' and method 'onCityChooseClicked'");
    target.cityChoose = Utils.castView(view, R.id.cityChoose, "field 'cityChoose'", TextView.class);
    cityChooseView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the first one is
    // handled, so a double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityChooseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "field 'buttonConfirm' and method 'onConfirmClicked'");
    target.buttonConfirm = Utils.castView(view, R.id.buttonConfirm, "field 'buttonConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCityFragment target = this.target;
    // A second unbind throws; removing the listeners drops the anonymous handlers' reference to
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessedCityName = null;
    target.progressBar = null;
    target.guessLabel = null;
    target.cityChoose = null;
    target.buttonConfirm = null;

    cityChooseView.setOnClickListener(null);
    cityChooseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
