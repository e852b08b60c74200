/*
 * Binds WelcomeFragment's indicator, controls container and pager, and attaches debounced click
 * handlers to the next and skip buttons, which have no fields in the fragment. The button views
 * are kept here only so that unbind can remove their listeners, and a second unbind throws.
 */
package com.quarovex.saas.welcome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View nextButton;
  private View skipButton;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    target.indicator = Utils.c(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // controlsContainer is a plain View from R.id.controls, which onPageChanged hides on the last
    // page.
    target.controlsContainer = Utils.findRequiredView(source, R.id.controls, "field 'controlsContainer'");
    target.pager = Utils.c(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onNextClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSkip, "method 'onSkipClicked'");
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.controlsContainer = null;
    target.pager = null;

    // Removing the listeners drops the handlers' reference to the fragment.
    nextButton.setOnClickListener(null);
    nextButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
