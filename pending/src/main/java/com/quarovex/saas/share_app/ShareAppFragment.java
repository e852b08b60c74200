/*
 * Shows a screen with one button that opens the system share chooser with plain text supplied by
 * the presenter. Clicks arrive through an RxBinding stream tied to the fragment lifecycle. The
 * toolbar shadow is hidden from onResume and restored in onStop. The presenter is unsubscribed in
 * onPause.
 */
package com.quarovex.saas.share_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.MenuView.Analytics;
import com.quarovex.saas.MenuView.AnalyticsEvent;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.SearchNearbyView.AppComponents;

public class ShareAppFragment extends BaseFragment2 implements ShareAppView, BaseView {

    /**
     * Set through setPresenter; shareApp and onPause dereference it without a null check.
     */
    private ShareAppPresenter presenter;

    Button shareButton;
    View shadow;

    public static ShareAppFragment newInstance() {
        return new ShareAppFragment();
    }

    /**
     * Logs the share event, then wraps an ACTION_SEND text intent in a chooser titled from
     * share_using.
     */
    private void shareApp() {
        Analytics.logEvent(AnalyticsEvent.SHARE_APP);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,
                presenter.getShareText());
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's subscriptions whenever the screen leaves the foreground.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_Поделиться");
        ((BaseActivity)getActivity()).setToolbarShadowVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity)getActivity()).setToolbarShadowVisible(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindToLifecycle disposes this subscription with the view, so each new view gets its own
        // subscription.
        RxView.clicks(shareButton)
                .compose(bindToLifecycle())
                .subscribe((click) -> shareApp());
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return getString(R.string.title_recommend);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_app;
    }

    @Override
    public void setPresenter(ShareAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        // Builds the presenter with the hosting activity, this fragment as its view, and the share
        // repository from AppComponents.
        return new ShareAppPresenterImpl(getActivity(), this, AppComponents.provideShareRepository(context));
    }

}
