/*
 * Forwards a click either to SearchInputView.clearSearchText (kind 0) or to
 * SearchLayout.onCloseButtonClick (any other kind), casting the stored container to the type that
 * method takes.
 */
package ru.alneria.sdk.directory;

import android.view.View;
import android.view.ViewGroup;

public final class ContainerClickListener implements View.OnClickListener {
    public final ViewGroup container;

    /**
     * The container's runtime type must match the kind, or onClick throws ClassCastException.
     */
    public final int kind;
    public ContainerClickListener(ViewGroup container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                SearchInputView.clearSearchText((SearchInputView)container, v);

                break;
            default:
                SearchLayout.onCloseButtonClick((SearchLayout)container, v);

        }
    }
}
