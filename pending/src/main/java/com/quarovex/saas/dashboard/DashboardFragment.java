/*
 * Drives a two-tab screen where the same email and password fields serve sign-in (tab 0) or
 * sign-up (tab 1). onCreate takes the tab from saved state or the arguments, setupTabs selects the
 * matching tab, and showTab swaps the header text, agreement link, button label and forgot link
 * for the tab shown. Submitting by button or keyboard action checks the email and password before
 * calling signIn or signUp according to tab. showError turns a no_such_user API error into an
 * offer to switch to sign-up.
 */
package com.quarovex.saas.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.data.AppComponents;
import com.quarovex.saas.data.api.errors.ApiError;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.forgot_password.ForgotPasswordActivity;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.ErrorClearingWatcher;
import com.quarovex.saas.util.EmailInputFilter;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.FieldValidator;
import com.quarovex.saas.util.KeyboardUtils;
import com.quarovex.saas.web.WebActivity;

import d.b.k.a_2;
import d.b.m.f_2;

import rx.Observable;

/**
 * Экран авторизации / регистрации
 *
 */
public class DashboardFragment extends BaseFragment
    implements DashboardView, BaseView {

  /**
   * ARGS_TAB carries the launch tab from newInstance; STATE_TAB keeps the current tab across
   * recreation and takes precedence in onCreate.
   */
  private static final String ARGS_TAB = "args_tab";
  private static final String STATE_TAB = "state_tab";

  @BindView(R.id.topLabel) protected TextView topLabel;

  @BindView(R.id.email_input) protected TextInputLayout emailInput;

  @BindView(R.id.email) protected EditText email;

  @BindView(R.id.password_input) protected TextInputLayout passwordInput;

  @BindView(R.id.password) protected EditText password;

  @BindView(R.id.agreement) protected TextView agreement;

  @BindView(R.id.confirm) protected Button confirm;

  @BindView(R.id.forgot) protected TextView forgot;

  private DashboardPresenter presenter;

  a_2 disposables = new a_2();

  /**
   * Assigned in setupTabs; switchToSignUp reads it.
   */
  private TabLayout tabLayout;

  /**
   * 0 - авторизация, 1 - регистрация
   */
  private int tab;

  public static DashboardFragment newInstance(int tab) {
    Bundle args = new Bundle(1);
    args.putInt(ARGS_TAB, tab);
    DashboardFragment fragment = new DashboardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void openForgotPassword() {
    Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
    startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.dashboard_fragment;
  }

  @Override public Presenter createPresenter(Context context) {
    return new DashboardPresenterImpl(this, AppComponents.get(context));
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Saved state wins over the arguments, so a recreated screen stays on the tab last shown
    // rather than the one it was launched with.
    if (savedInstanceState != null) {
      tab = savedInstanceState.getInt(STATE_TAB);
    } else {
      tab = getArguments().getInt(ARGS_TAB);
    }

    setHasTabs(true);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    disposables.a();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putInt(STATE_TAB, tab);
    super.onSaveInstanceState(outState);
  }

  /**
   * Submit events from the confirm button and from the password field's action_confirm or IME done
   * action go through three checks in order: email not empty, email well-formed, password not
   * empty. Each check gets a callback that focuses its field, a failed check drops that event, and
   * && skips the format check when the email is empty.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Добавлем фильтр на ввод email адреса
    InputFilter[] filters = new InputFilter[] {
        new EmailInputFilter()
    };

    // Очищаем сообщение об ошибке если поле изменилось
    email.setFilters(filters);
    email.addTextChangedListener(new ErrorClearingWatcher(emailInput));
    password.addTextChangedListener(new ErrorClearingWatcher(passwordInput));

    disposables.b(b.d.a.b.a.a.a_2.a(tabLayout)
        .a((f_2<TabLayout.Tab, Integer>) TabLayout.Tab::c)
        .b(this::showTab));

    // Сгенерировать событие при нажатии на поле
    RxView.clicks(agreement).compose(bindToLifecycle()).subscribe(this::onShowAgreement);
    // Opens ForgotPasswordActivity with a plain intent that carries no extras.
    RxView.clicks(forgot).compose(bindToLifecycle()).subscribe(dummy -> openForgotPassword());

    // На нажате 'вход' или 'далее' (клавиатура) проверяем все данные и авторизуемся или регистрируемся.
    Observable.merge(RxView.clicks(confirm),
        RxTextView.editorActions(password)
            .filter(actionId -> actionId == R.id.action_confirm || actionId == EditorInfo.IME_ACTION_DONE)
            .flatMap(action -> Observable.just(null)))
        .map(dummy -> FieldValidator.checkNotEmpty(email, emailInput, () -> email.requestFocus()) &&
            FieldValidator.checkEmail(email, emailInput, () -> email.requestFocus()))
        .filter(isValid -> isValid)
        .map(dummy -> FieldValidator.checkNotEmpty(password, passwordInput, () -> password.requestFocus()))
        .filter(isValid -> isValid)
        .compose(bindToLifecycle())
        .subscribe(submitted -> {
          // Values other than 0 and 1 match no case, so nothing is sent; the field text is read at
          // submit time, after validation passes.
          switch (tab) {
            case 0:
              presenter.signIn(email.getText().toString(), password.getText().toString());
              break;
            case 1:
              presenter.signUp(email.getText().toString(), password.getText().toString());
              break;
          }
        });
  }

  private void showTab(int tab) {
    // Stored first so that a later submit calls the presenter method for this tab.
    this.tab = tab;

    switch (tab) {
      // Авторизация
      case 0:
        Analytics.logScreen("экран_Авторизация");
        final String rawText = getResources().getString(R.string.label_sign_in_clarification);
        final String email = com.quarovex.saas.config.AppConfig.get(getActivity()).getEmail();
        // String.format fills the clarification text's placeholder with the email from AppConfig;
        // extra arguments are ignored if the text has none.
        topLabel.setText(String.format(rawText, email));
        KeyboardUtils.setClickableText(agreement, R.string.label_sign_in_agreement, view -> WebActivity.start(getActivity(), 0));
        confirm.setText(R.string.button_sign_in_short);
        // Only sign-in shows the forgot link; sign-up hides it with GONE so it takes no space.
        forgot.setVisibility(View.VISIBLE);
        break;

      // Регистрация
      case 1:
        Analytics.logScreen("экран_Регистрация");
        topLabel.setText(com.quarovex.saas.config.AppConfig.get(getActivity()).getSignUpLabel());
        // Both tabs point their agreement link at the same WebActivity page 0 that onShowAgreement
        // opens.
        KeyboardUtils.setClickableText(agreement, R.string.label_sign_up_agreement, view -> WebActivity.start(getActivity(), 0));
        confirm.setText(R.string.button_sign_up_short);
        forgot.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Adds sign-in then sign-up, so each tab's position equals its tab value, and selects the one
   * that matches the current value of this.tab.
   */
  @Override protected void setupTabs(TabLayout tabLayout) {
    super.setupTabs(tabLayout);

    TabLayout.Tab tab;

    tab = tabLayout.newTab();
    tab.c(R.string.button_sign_in_tab);
    tabLayout.addTab(tab, this.tab == 0);

    tab = tabLayout.newTab();
    tab.c(R.string.button_sign_up_tab);
    tabLayout.addTab(tab, this.tab == 1);

    this.tabLayout = tabLayout;
  }

  @Override public void setPresenter(DashboardPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void setProgressVisible(boolean loading) {
    showProgress(loading);
  }

  @Override public void showError(Throwable error) {
    // A null result means the error is not an API error, and it goes to the generic handler.
    ApiError apiError = ApiError.from(error);
    if (apiError != null) {
      // Нет такого пользователя - предлагаем зарегистрироваться
      if (apiError.hasCode("no_such_user")) {
        // Only a positive answer from the dialog switches tabs; dismissing or closing it does
        // nothing.
        AuthDialogs.showConfirm(getActivity(), apiError.getDescription(),
            R.string.button_sign_up_short, R.string.button_close)
            .compose(bindToLifecycle())
            .filter(Boolean::valueOf)
            .subscribe(ignoring -> switchToSignUp());
      } else {
        ErrorHandler.handleApiError(getActivity(), apiError);
      }
    } else {
      ErrorHandler.handle(getActivity(), error);
    }
  }

  /**
   * Открытие страницы с описанием соглашения
   */
  private void onShowAgreement(Void aVoid) {
    WebActivity.start(getActivity(), 0);
  }

  /**
   * Переключиться на вкладку регистрации
   */
  private void switchToSignUp() {
    // Position 1 is the sign-up tab, added second in setupTabs.
    tabLayout.getTabAt(1).g();
  }

  @Override public void closeScreen() {
    // Finishes the hosting activity, closing the whole screen rather than just this fragment.
    getActivity().finish();
  }
}
