/*
 * Screen for cancelling one order with an optional free-text reason. newInstance stores the order
 * id and external id in the arguments: onViewCreated uses the external id for the label, and
 * createPresenter passes the id to CancelOrderPresenter. Clicks on the cancel button reach the
 * presenter through submitCancellation. The presenter is subscribed in onResume and unsubscribed
 * in onPause, and it reports back through setLoading, showError and showCanceledDialog.
 */
package com.quarovex.saas.cancel_order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.ErrorHandler;

public class CancelOrderFragment extends BaseFragment2 implements CancelOrderView, BaseView {

    protected TextView reasonLabel;
    protected EditText comment;
    protected Button cancel;

    /**
     * Set on the first cancel click and never reset. onPause reads it to pick the submitted or the
     * left analytics event, so a tap counts as submitted even if the request then fails.
     */
    boolean submitted = false;

    private CancelOrderPresenterContract presenter;

    /**
     * Create the fragment through this method. createPresenter reads the order id from these
     * arguments, and Bundle.getLong gives 0 for a missing key.
     */
    public static CancelOrderFragment newInstance(long id, String externalId) {
        Bundle args = new Bundle();
        args.putLong("args_order_id", id);
        args.putString("args_order_external_id", externalId);
        CancelOrderFragment fragment = new CancelOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cancel_order_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String externalId = args.getString("args_order_external_id");
            // A non-empty external id gives the formatted label; a null or empty one falls back to
            // the plain label.
            if (!TextUtils.isEmpty(externalId)) {
                reasonLabel.setText(getString(R.string.format_order_cancellation_reason, externalId));
            } else {
                reasonLabel.setText(R.string.label_order_cancellation_reason);
            }
        }

        // Each tap on the button calls submitCancellation.
        RxView.clicks(cancel)
            .compose(bindToLifecycle())
            .subscribe(ignored -> submitCancellation());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_ОтменаЗаказа");
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (submitted) {
            Analytics.logEvent(AnalyticsEvent.CANCEL_ORDER_SUBMITTED);
        } else {
            Analytics.logEvent(AnalyticsEvent.CANCEL_ORDER_LEFT);
        }
        presenter.unsubscribe();
    }

    private void submitCancellation() {
        submitted = true;
        // An empty comment is sent as null rather than an empty string, so the presenter gets no
        // reason at all.
        String reason = comment.getText().toString().isEmpty() ? null : comment.getText().toString();
        presenter.cancelOrder(reason);
    }

    @Override
    public void setPresenter(CancelOrderPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    @Override
    public void showError(Throwable error) {
        ErrorHandler.showError(getActivity(), error);
    }

    @Override
    public void showCanceledDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage(getString(R.string.label_order_canceled));
        // The button and a cancel (back or tap outside, allowed by setCancelable) both leave the
        // screen through goBack.
        b.setPositiveButton("Ок", (dialog, which) -> goBack());
        b.setCancelable(true);
        b.setOnCancelListener(dialog -> goBack());
        b.show();
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        // Same rule as the label in onViewCreated: a non-empty external id gives the formatted
        // title, anything else the plain one.
        Bundle args = getArguments();
        if (args != null) {
            String externalId = args.getString("args_order_external_id");
            if (!TextUtils.isEmpty(externalId)) {
                return context.getString(R.string.format_order_cancellation, externalId);
            }
        }
        return context.getString(R.string.label_order_cancellation);
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new CancelOrderPresenter(getArguments().getLong("args_order_id"),
            this, AppComponents.provideRepository(context));
    }
}
