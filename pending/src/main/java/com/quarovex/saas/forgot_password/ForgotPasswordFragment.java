/*
 * Shows an email field and a submit button for requesting a password reset. Each click is mapped
 * to a validation result, and only a valid address is passed to the ForgotPasswordListener
 * supplied through setListener. The presenter made in createPresenter reports back through
 * showLoading, showError and onSessionCreated, and onSessionCreated opens the code-confirmation
 * screen. The view fields are assigned by ForgotPasswordFragment_ViewBinding.
 */
package com.quarovex.saas.forgot_password;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.confirm_code.ConfirmCodeActivity;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Session;
import com.quarovex.saas.util.EmailInputFilter;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.FieldValidator;

public class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordView,
        BaseView {

    TextInputLayout emailInput;
    EditText email;
    Button submit;
    private ForgotPasswordListener listener;

    public ForgotPasswordFragment() {}

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        email.setFilters(new InputFilter[] {new EmailInputFilter()});
        email.addTextChangedListener(new ErrorClearingWatcher(emailInput));
        // The two checks are joined with &&, so the format check runs only on a non-empty field,
        // and each check gets a callback that focuses the field. filter drops false results, so an
        // empty or malformed address never reaches the listener. setListener must have been called
        // before a valid click, because the subscriber calls listener directly.
        RxView.clicks(submit)
                .compose(bindToLifecycle())
                .map(x -> FieldValidator.checkNotEmpty(email, emailInput, () -> email.requestFocus())
                        && FieldValidator.checkEmail(email, emailInput, () -> email.requestFocus()))
                .filter(Boolean::valueOf)
                .compose(bindToLifecycle())
                .subscribe(s -> listener.resetPassword(email.getText().toString()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgot_password_fragment;
    }

    @Override
    public void showLoading(boolean active) {
        showProgress(active);
    }

    @Override
    public void showError(Throwable e) {
        ErrorHandler.showError(getActivity(), e);
    }

    @Override
    public void onSessionCreated(Session s) {
        // The session value carried by the Session result is the only data handed to the
        // confirmation screen.
        ConfirmCodeActivity.start(getActivity(), s.getSession());
    }

    @Override
    public void setListener(ForgotPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new ForgotPasswordPresenter(this, AppComponents.provideRepository(context));
    }
}
