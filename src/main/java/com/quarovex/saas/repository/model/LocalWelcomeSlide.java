/*
 * Describes one slide with a title, a description and an image taken from a local resource id,
 * plus optional padding and an image gravity value. It implements Parcelable so instances can be
 * written to and rebuilt from a Parcel.
 */
package com.quarovex.saas.repository.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class LocalWelcomeSlide implements WelcomeSlide {

    private String title;
    private String description;
    private int imageResId;
    /**
     * Optional insets; null is allowed and survives parcelling because writeValue records it.
     */
    @Nullable
    private Rect padding;
    private float imageGravity;

    public LocalWelcomeSlide(String title, String description, int imageResId, @Nullable Rect padding, float imageGravity) {
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
        this.padding = padding;
        this.imageGravity = imageGravity;

    }

    @Override
    public boolean imageIsResource() {
        // Always true, and getImageUrl always returns null, so the resource id is the only image
        // source this class offers.
        return true;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getImageResId() {
        return imageResId;
    }

    @Nullable
    @Override
    public Rect getPadding() {
        return padding;
    }

    @Override
    public float getImageGravity() {
        return imageGravity;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescr() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.imageResId);
        // writeValue tags the Rect with its type, so readValue can restore it, or null, using
        // Rect's class loader.
        dest.writeValue(this.padding);
        dest.writeFloat(this.imageGravity);
    }

    protected LocalWelcomeSlide(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.imageResId = in.readInt();
        this.padding = (Rect) in.readValue(Rect.class.getClassLoader());
        this.imageGravity = in.readFloat();
    }

    /**
     * Static CREATOR field that Android looks up to rebuild instances from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<LocalWelcomeSlide> CREATOR = new Parcelable.Creator<LocalWelcomeSlide>() {
        @Override
        public LocalWelcomeSlide createFromParcel(Parcel source) {
            return new LocalWelcomeSlide(source);
        }

        @Override
        public LocalWelcomeSlide[] newArray(int size) {
            return new LocalWelcomeSlide[size];
        }
    };
}
