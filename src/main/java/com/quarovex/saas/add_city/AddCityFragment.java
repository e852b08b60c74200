/*
 * Collects a city name and an email for a city request, validates both when send is tapped, and
 * hands them to the presenter. The presenter is built in createPresenter with the repository. It
 * is subscribed in onResume, unsubscribed in onPause, and reports back through setLoading,
 * showError and showSuccess. On success a thank-you message is shown, and the activity closes once
 * the dialog emits.
 */
package com.quarovex.saas.add_city;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.EmailInputFilter;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.FieldValidator;
import com.quarovex.saas.util.KeyboardUtils;

public class AddCityFragment extends BaseFragment2 implements AddCityView, BaseView {

    protected TextInputLayout cityInput;
    protected EditText city;
    protected TextInputLayout emailInput;
    protected EditText email;
    protected Button send;

    private AddCityPresenter presenter;

    public static AddCityFragment newInstance() {
        return new AddCityFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.add_city_fragment;
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return context.getString(R.string.label_add_city);
    }

    @Override
    public void showSuccess() {
        // The keyboard is hidden before the dialog appears. The activity finishes only after the
        // dialog emits, and the lifecycle binding drops that step if the fragment goes away first.
        KeyboardUtils.hideKeyboard(getActivity());
        AuthDialogs.showMessage(getActivity(), R.string.label_thanks_for_city_request)
                .compose(bindToLifecycle())
                .subscribe(ignored -> {
                    getActivity().finish();
                });
    }

    @Override
    public void setPresenter(AddCityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new AddCityPresenterImpl(this, AppComponents.provideRepository(context));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_ЗаявкаНаПодключение");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        email.setFilters(new InputFilter[]{new EmailInputFilter()});

        // Every tap is logged before validation, so rejected taps are counted too. The city is
        // checked first, and the chain stops if it is empty. Only then is the email checked, and
        // && runs the format check only on a non-empty email. Each failing validator gets a
        // callback that focuses its field. Example: an empty city together with a bad email shows
        // only the city error.
        RxView.clicks(send)
                .doOnNext(v -> Analytics.logEvent(AnalyticsEvent.SEND_CITY_REQUEST))
                .map(v -> FieldValidator.validateNotEmpty(city, cityInput, () -> city.requestFocus()))
                .filter(Boolean::valueOf)
                .map(city -> FieldValidator.validateNotEmpty(email, emailInput, () -> email.requestFocus()) &&
                        FieldValidator.validateEmail(email, emailInput, () -> email.requestFocus()))
                .filter(Boolean::valueOf)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // The fields are read again here, because the chain only carries booleans, not
                    // the text.
                    presenter.sendRequest(city.getText().toString(), email.getText().toString());
                });
    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    @Override
    public void showError(Throwable error) {
        ErrorHandler.handle(getActivity(), error);
    }
}
