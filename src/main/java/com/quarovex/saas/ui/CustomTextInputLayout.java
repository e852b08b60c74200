/*
 * Keeps the edit text's background color filter unchanged when the layout's drawable state or
 * error changes. Each override reads the current filter, lets TextInputLayout do its work, and
 * then puts the saved filter back.
 */
package com.quarovex.saas.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {
    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when there is no edit text or it has no background.
     */
    private void applyColorFilter(ColorFilter filter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(filter);
        }
    }

    @Nullable
    private ColorFilter getBackgroundDefaultColorFilter() {
        // Returns null when there is no edit text or background.
        return getEditText() != null && getEditText().getBackground() != null
                ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }

    @Override
    protected void drawableStateChanged() {
        // The filter must be read before the super call, because reading it afterwards would
        // capture whatever the superclass just applied.
        final ColorFilter defaultFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        applyColorFilter(defaultFilter);
    }

    @Override
    public void setError(@Nullable CharSequence text) {
        final ColorFilter defaultFilter = getBackgroundDefaultColorFilter();
        // Same save, call, restore order as drawableStateChanged, applied to error changes.
        super.setError(text);
        applyColorFilter(defaultFilter);
    }
}
