/*
 * Binds ConfirmCodeFragment's views from an inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in the fragment's fields, builds the
 * digits list in order from digit_1 to digit_5, and sends touches on all five digit fields to the
 * fragment's onTouch. unbind clears those fields, removes the touch listeners and may run only
 * once per binding.
 */
package com.quarovex.saas.confirm_code;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class ConfirmCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ConfirmCodeFragment target;

  /**
   * Each digit view is kept so unbind can remove the touch listener installed on it.
   */
  private View viewDigit5;

  private View viewDigit1;

  private View viewDigit2;

  private View viewDigit3;

  private View viewDigit4;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ConfirmCodeFragment_ViewBinding(final ConfirmCodeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the layout lacks
    // digit_5.
    view = Utils.findRequiredView(source, R.id.digit_5, "field 'lastDigit' and method 'onTouch'");
    target.lastDigit = Utils.castView(view, R.id.digit_5, "field 'lastDigit'", EditText.class);
    viewDigit5 = view;
    // digit_5 is both the lastDigit field and an onTouch source, so this one view receives both
    // bindings.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCode'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.digitsInput = Utils.findRequiredViewAsType(source, R.id.digits_input, "field 'digitsInput'", TextInputLayout.class);
    // The first four digits get only the touch listener here; they reach the fragment through the
    // digits list below.
    view = Utils.findRequiredView(source, R.id.digit_1, "method 'onTouch'");
    viewDigit1 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_2, "method 'onTouch'");
    viewDigit2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_3, "method 'onTouch'");
    viewDigit3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_4, "method 'onTouch'");
    viewDigit4 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The same five views in left-to-right order, which getCode relies on; every lookup is
    // required, so listFilteringNull has no nulls to drop here.
    target.digits = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.digit_1, "field 'digits'", EditText.class), Utils.findRequiredViewAsType(source, R.id.digit_2, "field 'digits'", EditText.class), Utils.findRequiredViewAsType(source, R.id.digit_3, "field 'digits'", EditText.class), Utils.findRequiredViewAsType(source, R.id.digit_4, "field 'digits'", EditText.class), Utils.findRequiredViewAsType(source, R.id.digit_5, "field 'digits'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCodeFragment target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastDigit = null;
    target.resendCode = null;
    target.confirm = null;
    target.digitsInput = null;
    target.digits = null;

    // Removing the listeners stops touches on views that are still attached from calling into a
    // fragment whose fields are now null.
    viewDigit5.setOnTouchListener(null);
    viewDigit5 = null;
    viewDigit1.setOnTouchListener(null);
    viewDigit1 = null;
    viewDigit2.setOnTouchListener(null);
    viewDigit2 = null;
    viewDigit3.setOnTouchListener(null);
    viewDigit3 = null;
    viewDigit4.setOnTouchListener(null);
    viewDigit4 = null;
  }
}
