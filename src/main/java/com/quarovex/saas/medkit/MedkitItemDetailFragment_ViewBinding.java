/*
 * Finds the item form's name layout, name field, date text, save button and cancel button by id
 * and assigns them to the fragment's package-private fields. These lookups must happen before
 * onViewCreated, which uses every field. unbind nulls all five fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.quarovex.saas.medkit;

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

public class MedkitItemDetailFragment_ViewBinding implements Unbinder {
  private MedkitItemDetailFragment target;

  @UiThread
  public MedkitItemDetailFragment_ViewBinding(MedkitItemDetailFragment target, View source) {
    this.target = target;

    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.shelfLife = Utils.findRequiredViewAsType(source, R.id.shelf_life, "field 'shelfLife'", TextView.class);
    // Bound to add_in_medkit, but it is the single confirm button: onViewCreated labels it as add
    // or save depending on the mode.
    target.action = Utils.findRequiredViewAsType(source, R.id.add_in_medkit, "field 'action'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedkitItemDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the views is what makes a repeated unbind throw.
    this.target = null;

    target.nameInput = null;
    target.name = null;
    target.shelfLife = null;
    target.action = null;
    target.cancel = null;
  }
}
