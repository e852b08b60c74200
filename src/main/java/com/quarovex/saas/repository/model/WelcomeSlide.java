/*
 * Parcelable contract for a slide: an image given by resource id or URL, gravity, optional
 * padding, title and description.
 */
package com.quarovex.saas.repository.model;

import android.graphics.Rect;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public interface WelcomeSlide extends Parcelable{
    boolean imageIsResource();

    int getImageResId();

    String getImageUrl();

    float getImageGravity();

    @Nullable
    Rect getPadding();

    String getTitle();

    String getDescr();
}
