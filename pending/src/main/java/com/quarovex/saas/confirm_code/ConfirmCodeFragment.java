/*
 * Collects a five-digit confirmation code typed into five single-character fields and passes it,
 * with the session id from the fragment arguments, to the presenter's confirmCode. Focus moves
 * right after a digit is entered and left on backspace in an empty field, and tapping an empty
 * field jumps to the first empty one. The confirm button or a keyboard action on the last field
 * validates that every field is filled before the code is sent. A twenty-second countdown keeps
 * resending disabled; the remaining time is held in tick and saved, so a recreated view resumes
 * it, and when it ends the resend label becomes a clickable link.
 */
package com.quarovex.saas.confirm_code;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnTouch;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.change_password.ChangePasswordActivity;
import com.quarovex.saas.data.AppComponents;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;

import rx.Observable;

/**
 * Экран подтверждения смены пароля
 *
 */
public class ConfirmCodeFragment extends BaseFragment implements ConfirmCodeView, BaseView {

  /**
   * Argument key written by newInstance and read back in onCreate.
   */
  private final static String ARGS_SESSION = "args_session";

  /**
   * The same view as the last entry of digits; it is kept separately so its editor actions can
   * submit the code.
   */
  @BindView(R.id.digit_5) protected EditText lastDigit;

  @BindView(R.id.resend_code) protected TextView resendCode;

  @BindView(R.id.confirm) protected Button confirm;

  @BindView(R.id.digits_input) protected TextInputLayout digitsInput;

  /**
   * Ordered left to right: getCode concatenates in this order, and validateDigits and onTouch scan
   * from the first field.
   */
  @BindViews({ R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5 }) protected
      List<EditText> digits;

  private ConfirmCodePresenter presenter;

  private String sessionId;

  private CountDownTimer timer;

  /**
   * Milliseconds left on the resend countdown as of the last onTick; it is saved with the instance
   * state and becomes the restored timer length.
   */
  private long tick;

  public static ConfirmCodeFragment newInstance(String sessionId) {
    Bundle args = new Bundle();
    args.putString(ARGS_SESSION, sessionId);
    ConfirmCodeFragment fragment = new ConfirmCodeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Joins the field texts in list order, so fields holding 1, 2, 3, 4 and 5 give "12345"; the
   * capacity of 5 assumes one character per field.
   */
  private String getCode() {
    StringBuilder builder = new StringBuilder(5);
    for (EditText editText : digits) {
      builder.append(editText.getText().toString());
    }
    return builder.toString();
  }

  @Override protected int getLayoutId() {
    return R.layout.confirm_code_fragment;
  }

  @Override public Presenter createPresenter(Context context) {
    return new ConfirmCodePresenterImpl(this, AppComponents.get(context));
  }

  /**
   * After a resend succeeds, shows a message and restarts the countdown from the full twenty
   * seconds by passing null.
   */
  @Override public void onPasswordSent() {
    AuthDialogs.showMessage(getActivity(), R.string.label_password_sent)
        .compose(bindToLifecycle())
        .subscribe();

    startTimer(null);
  }

  @Override public void openChangePassword(String sessionId) {
    ChangePasswordActivity.start(getActivity(), sessionId);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      sessionId = args.getString(ARGS_SESSION);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Stops the countdown so onTick and onFinish no longer write to resendCode once the view is
    // gone.
    timer.cancel();
  }

  @Override public void onPause() {
    // The presenter stays subscribed only while the fragment is resumed; this must stay paired
    // with subscribe in onResume.
    presenter.unsubscribe();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    Analytics.logScreen("экран_КодПодтверждения");
    presenter.subscribe();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putLong("state_tick", tick);
    super.onSaveInstanceState(outState);
  }

  @SuppressLint("ClickableViewAccessibility")
  @OnTouch({ R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5 }) boolean onTouch(
      View view, MotionEvent event) {

    // Only the initial press is inspected; moves and releases keep the field's default handling.
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      return false;
    }

    // Проверяем все поля на заполнение и если хотя бы одно пустое переводим на него фокус
    final EditText currentDigit = (EditText) view;
    // Returning true consumes the press, so the first empty field gets focus instead of the tapped
    // one; with fields 1 and 2 filled, tapping field 5 focuses field 3. A tap on a filled field is
    // left alone so that digit can be edited.
    if (TextUtils.isEmpty(currentDigit.getText())) {
      for (EditText digit : digits) {
        if (TextUtils.isEmpty(digit.getText())) {
          digit.requestFocus();
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Confirm clicks are merged with action_confirm or IME done actions from the last field, each
   * event is checked by validateDigits, and only valid events call confirmCode with the current
   * code. The subscription ends with the lifecycle.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // На нажате 'далее' проверяем все ли поля заполнены и дальше передаем код
    Observable.merge(RxView.clicks(confirm),
        RxTextView.editorActions(lastDigit)
            .filter(actionId -> actionId == R.id.action_confirm || actionId == EditorInfo.IME_ACTION_DONE)
            .flatMap(action -> Observable.just(null)))
        .map(dummy -> validateDigits(digits, digitsInput))
        .filter(isValid -> isValid)
        .compose(bindToLifecycle())
        .subscribe(dummy -> presenter.confirmCode(sessionId, getCode()));

    // With saved state the stored tick is resumed; a fresh view counts the full twenty seconds.
    startTimer(savedInstanceState);

    // При попытке стирания пустого поля переводим фокус на левое если оно есть
    for (EditText digit : digits) {
      // The first field has nothing to its left, so it keeps the default backspace behaviour.
      if (digit.getId() != R.id.digit_1) {
        digit.setOnKeyListener((v, keyCode, event) -> {
          EditText editText = (EditText) v;

          if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Only a backspace with the caret at position 0 and no selection jumps left; the event
            // is consumed even when no field lies to the left.
            if (!editText.hasSelection() && editText.getSelectionStart() == 0) {
              final View left = v.focusSearch(View.FOCUS_LEFT);
              if (left != null) {
                left.requestFocus();
              }

              return true;
            }
          }
          return false;
        });
      }

      // При добавлении символа в не последнее поле переводим фокус на правое
      if (digit.getId() != R.id.digit_5) {
        // The last field gets no watcher, so focus stays there after the final digit, ready for
        // submitting.
        digit.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text moves focus on, including a replaced digit; clearing a field to
            // empty does not.
            if (!TextUtils.isEmpty(s)) {
              final View right = digit.focusSearch(View.FOCUS_RIGHT);
              if (right != null) {
                right.requestFocus();
              }
            }
          }

          @Override public void afterTextChanged(Editable s) {}
        });
      }
    }
  }

  @Override public void setPresenter(ConfirmCodePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void setProgressVisible(boolean loading) {
    showProgress(loading);
  }

  @Override public void showError(Throwable error) {
    ErrorHandler.handle(getActivity(), error);
  }

  /**
   * Fails on the first field that is empty or holds only whitespace, putting one shared error on
   * the wrapping layout; on success the error is cleared so a stale message disappears.
   */
  private boolean validateDigits(List<EditText> digits, TextInputLayout input) {
    // Если отдно из полей не заполнено, показываем ошибку и возвращаем что данные не валидные
    for (EditText digit : digits) {
      if (TextUtils.getTrimmedLength(digit.getText()) == 0) {
        input.setError(getString(R.string.error_input_five_numbers));
        return false;
      }
    }

    input.setError(null);
    return true;
  }

  /**
   * Запуск таймера отправки кода еще раз
   */
  private void startTimer(Bundle savedInstanceState) {
    // 20 * 1000 is twenty seconds in milliseconds, ticking once a second.
    long timeLeft =
        savedInstanceState != null ? savedInstanceState.getLong("state_tick") : 20 * 1000;

    timer = new CountDownTimer(timeLeft, 1000) {
      @Override public void onFinish() {
        // Only when the countdown ends does the label become a link that asks the presenter to
        // resend for the same session.
        KeyboardUtils.setClickableText(resendCode, R.string.label_resend_code,
            view -> presenter.resendCode(sessionId));
      }

      @Override public void onTick(long millisUntilFinished) {
        tick = millisUntilFinished;
        // Integer division shows whole seconds, so 14500 ms left displays 14.
        resendCode.setText(getString(R.string.label_resend_code_disabled, tick / 1000));
      }
    };

    timer.start();
  }
}
