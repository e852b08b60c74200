/*
 * Connects RateAppFragment's views and clicks. The constructor looks up the rating bar and rate
 * button by id, stores them in the fragment's fields and sets click listeners that call
 * onRateClick and onNotNowClick. unbind reverses all of this once.
 */
package com.quarovex.saas.rate_app;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;
import com.whinc.widget.ratingbar.RatingBar;

public class RateAppFragment_ViewBinding implements Unbinder {
  private RateAppFragment target;

  private View rateView;

  private View notNowView;

  @UiThread
  public RateAppFragment_ViewBinding(final RateAppFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, so rating_bar, rate and
    // not_now must all exist in it.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'onRateClick'");
    target.rate = Utils.castView(view, R.id.rate, "field 'rate'", Button.class);
    rateView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one tap cannot run
    // onRateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_now, "method 'onNotNowClick'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateAppFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.rate = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    rateView.setOnClickListener(null);
    rateView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
