/*
 * Shows one welcome slide. newInstance stores the slide as a Parcelable argument, and
 * onViewCreated reads it back to fill the title, the description and the image. Glide loads the
 * image either from a resource id or from a URL, then crops it with centerCrop or with a
 * gravity-based transformation.
 */
package com.quarovex.saas.welcome;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.WelcomeSlide;
import com.quarovex.saas.ui.GravityTransformation;

public class WelcomePageFragment extends BaseFragment {

  TextView title;
  ImageView image;
  TextView description;

  public static WelcomePageFragment newInstance(WelcomeSlide slide) {
    WelcomePageFragment pageFragment = new WelcomePageFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("args_slide", slide);
    pageFragment.setArguments(arguments);
    return pageFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.welcome_page_fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    // Without arguments or without a slide, the views stay as inflated.
    if (args != null) {
      WelcomeSlide slide = args.getParcelable("args_slide");
      if (slide != null) {
        title.setText(slide.getTitle());
        description.setText(slide.getDescr());
        Rect padding = slide.getPadding();
        // Padding for the image is optional per slide.
        if(padding != null) {
          image.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        RequestOptions requestOptions;
        // Exactly 0.5f uses the standard centerCrop, and any other value, for example 0.2f, goes
        // to GravityTransformation unchanged.
        if(slide.getImageGravity() == 0.5f) {
          requestOptions = options.centerCrop();
        } else {
          requestOptions = options.transform(new GravityTransformation(slide.getImageGravity()));
        }
        // The casts to Object let both branches of the conditional feed a single load call, with
        // either a boxed resource id or the URL string.
        Glide.with(this)
          .load(slide.imageIsResource() ? (Object) Integer.valueOf(slide.getImageResId()) : (Object) slide.getImageUrl())
            .apply(requestOptions)
          .into(image);
      }
    }
  }
}
