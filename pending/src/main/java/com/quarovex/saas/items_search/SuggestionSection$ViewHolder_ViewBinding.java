/*
 * Binds SuggestionSection.ViewHolder's text and icon views from the row view with ButterKnife's
 * Utils, throwing if either is missing or mistyped. unbind clears them and throws if it is called
 * a second time.
 */
package com.quarovex.saas.items_search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarovex.saas.ma.R;

public class SuggestionSection$ViewHolder_ViewBinding implements Unbinder {
    private SuggestionSection.ViewHolder target;

    @UiThread
    public SuggestionSection$ViewHolder_ViewBinding(SuggestionSection.ViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.suggestion_text, "field 'textView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.suggestion_icon, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionSection.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.imageView = null;
    }
}
