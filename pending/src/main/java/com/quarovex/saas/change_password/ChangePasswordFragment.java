/*
 * Password form with two modes, chosen by whether a restore token was passed in its arguments.
 * With a token, only the new password is asked for and it is sent with the token; without one, the
 * old and new passwords are sent. Views are filled by ChangePasswordFragment_ViewBinding, and
 * clicks on the change button run submit(), which validates and then calls the presenter. The
 * presenter arrives through setPresenter and is subscribed and unsubscribed as the fragment
 * resumes and pauses, while the overridden view methods show progress, show errors, close the
 * screen or open the main screen.
 */
package com.quarovex.saas.change_password;

import android.content.Context;
import android.os.Bundle;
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
import com.quarovex.saas.data.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.FieldValidator;
import com.quarovex.saas.util.KeyboardUtils;

public class ChangePasswordFragment extends BaseFragment2 implements ChangePasswordView, BaseView {

    /**
     * Intent extra key shared with ChangePasswordActivity; it is distinct from ARGS_RESTORE_TOKEN,
     * the key used inside the fragment's own argument Bundle.
     */
    static final String EXTRA_RESTORE_TOKEN = "extra_restore_token";

    private static final String ARGS_RESTORE_TOKEN = "args_restore_token";

    protected TextInputLayout oldPasswordInput;

    protected EditText oldPassword;

    protected TextInputLayout newPasswordInput;

    protected EditText newPassword;

    protected Button change;

    /**
     * Assigned only in setPresenter; onResume and onPause dereference it, so it must be set before
     * the fragment first resumes.
     */
    private ChangePasswordContract presenter;
    /**
     * Null means change mode; it is read once in onCreate from the arguments.
     */
    private String restoreToken;

    public static ChangePasswordFragment newInstanceWithRestoreToken(String token) {
        Bundle args = new Bundle();
        args.putString(ARGS_RESTORE_TOKEN, token);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so restoreToken stays null and the old-password field is shown.
     */
    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    private void initViews() {
        // In restore mode both the field and its layout are hidden, and submit() skips validating
        // them.
        oldPassword.setVisibility(restoreToken != null ? View.GONE : View.VISIBLE);
        oldPasswordInput.setVisibility(restoreToken != null ? View.GONE : View.VISIBLE);

        // Each watcher clears a shown error as soon as the user edits that field.
        oldPassword.addTextChangedListener(new ErrorClearingWatcher(oldPasswordInput));
        newPassword.addTextChangedListener(new ErrorClearingWatcher(newPasswordInput));

        // Every click on the change button runs submit(); the subscription is composed with
        // bindToLifecycle before subscribing.
        RxView.clicks(change)
                .compose(this.bindToLifecycle())
                .subscribe(n -> submit());
    }

    private void submit() {
        // && short-circuits, so the new password is checked only after the old one passes (or is
        // skipped in restore mode), and only the first failing field takes focus.
        boolean isValid = (restoreToken != null || FieldValidator.validateRequired(oldPassword, oldPasswordInput, () -> oldPassword.requestFocus()))
                && FieldValidator.validateRequired(newPassword, newPasswordInput, () -> newPassword.requestFocus());
        if (!isValid) return;
        // With a token, the token is sent with the new password; otherwise the old and new
        // passwords are sent.
        if (restoreToken != null){
            presenter.restorePassword(restoreToken, newPassword.getText().toString());
        } else {
            presenter.changePassword(oldPassword.getText().toString(), newPassword.getText().toString());
        }
    }

    @Override
    public void openMainScreen() {
        NavigationActivity.launchWithFlags(getActivity(), true);
    }

    @Override
    public void onSuccess() {
        // The keyboard is hidden before closing so it does not linger over the next screen.
        KeyboardUtils.hideKeyboard(getActivity());
        closeScreen();
    }

    @Override
    public CharSequence getNewPasswordLabel(Context context, int hintRes) {
        return context.getString(R.string.label_new_password);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created through newInstance(), which also
        // yields change mode.
        restoreToken = getArguments() != null ? getArguments().getString(ARGS_RESTORE_TOKEN) : null;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen logs the event again.
        Analytics.logEvent("экран_ВосстановлениеПароля");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void showProgress(boolean visible) {
        setProgressVisible(visible);
    }

    @Override
    public void showError(Throwable throwable) {
        ErrorHandler.handleError(getActivity(), throwable);
    }

    @Override
    public void setPresenter(ChangePasswordContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        // Builds the presenter with this fragment as its view and the repository supplied by
        // AppComponents.
        return new ChangePasswordPresenter(this, AppComponents.provideRepository(context));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.change_password_fragment;
    }
}
