package com.quarovex.saas;

import android.content.Context;

/**
 * A view with a presenter. The presenter made here hands itself to the view through the view's
 * setPresenter.
 */
public interface BaseView {

    Presenter createPresenter(Context context);
}
