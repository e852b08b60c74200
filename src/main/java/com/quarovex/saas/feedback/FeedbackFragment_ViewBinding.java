/*
 * Wires the form views of FeedbackFragment from its root view and sends clicks on both the add and
 * delete photo buttons to onPhotoClick. The constructor runs on the UI thread before the fragment
 * uses its fields. unbind clears the fields and both click listeners, and may run only once.
 */
package com.quarovex.saas.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quarovex.saas.ma.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * These views are kept so unbind can remove their click listeners, which hold the fragment as
   * target.
   */
  private View addPhotoView;

  private View delPhotoView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.storesSpinner = Utils.findRequiredViewAsType(source, R.id.store, "field 'storesSpinner'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onPhotoClick'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", Button.class);
    addPhotoView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap calls onPhotoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClick();
      }
    });
    // Delete photo has no handler of its own and reaches the same onPhotoClick, so the presenter's
    // pickPhoto decides what happens.
    view = Utils.findRequiredView(source, R.id.del_photo, "field 'delPhoto' and method 'onPhotoClick'");
    target.delPhoto = Utils.castView(view, R.id.del_photo, "field 'delPhoto'", Button.class);
    delPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingView'", RatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.contactMe = Utils.findRequiredViewAsType(source, R.id.contactMe, "field 'contactMe'", CheckBox.class);
    // This is taken as a plain View because the fragment only toggles its visibility.
    target.phoneLayout = Utils.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout'");
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", TextInputLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", EditText.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storesSpinner = null;
    target.photoLayout = null;
    target.addPhoto = null;
    target.delPhoto = null;
    target.imageView = null;
    target.ratingView = null;
    target.comment = null;
    target.contactMe = null;
    target.phoneLayout = null;
    target.phoneInput = null;
    target.phoneView = null;
    target.rate = null;

    // Removing the listeners releases the fragment references held by their anonymous classes.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    delPhotoView.setOnClickListener(null);
    delPhotoView = null;

    this.target = null;
  }
}
