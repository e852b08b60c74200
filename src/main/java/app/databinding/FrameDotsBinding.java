/*
 * Exposes a FrameLayout root and a DotsIndicator through public fields; the constructor takes an
 * ImageButton between them, in that argument order, yet holds only the root and the indicator.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarovex.core.ui.widget.indicator.DotsIndicator;

public final class FrameDotsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final DotsIndicator dotsIndicator;

    public FrameDotsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton button,
                            @NonNull DotsIndicator dotsIndicator) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
