/*
 * Profile editing screen: it shows the signed-in client's email, name and phone, lets the user
 * save an edited name and phone, open the change-password screen, or sign out after a confirmation
 * dialog. Loading and saving go through a ProfileEditPresenter, which is subscribed in onResume
 * and unsubscribed in onPause, and which reports back through showClient, showProgress, showError
 * and onSignedOut. The view fields are filled in by ProfileEditFragment_ViewBinding before
 * onViewCreated wires listeners onto them.
 */
package com.quarovex.saas.profile_edit;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.change_password.ChangePasswordFragment;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Client;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.KeyboardUtils;
import com.quarovex.saas.util.NameWatcher;
import com.quarovex.saas.util.PhoneFormatWatcher;

public class ProfileEditFragment extends BaseFragment2 implements MenuView, BaseView {
	protected TextView email;
	protected TextInputLayout nameInput;
	protected EditText name;
	protected TextInputLayout phoneInput;
	protected EditText phone;
	protected TextView changePassword;
	protected Button signOut;
	/**
	 * Set only by onSignedOut, so onPause logs the sign-out event only when leaving the screen
	 * because of a completed logout.
	 */
	private boolean logoutRequested = false;
	/**
	 * Stays null until setPresenter is called; onResume, onPause and the save action all
	 * dereference it.
	 */
	private ProfileEditPresenter presenter;

	public static ProfileEditFragment newInstance() {
		return new ProfileEditFragment();
	}

	private void openChangePassword() {
		showFragment(ChangePasswordFragment.newInstance());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.profile_edit_fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_profile_edit, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// An empty name is sent as null, and a phone of 2 or fewer characters also counts as
		// absent and is sent as null without validation. A longer phone that fails validatePhone
		// ends the save with the error shown and nothing sent to the presenter.
		if (item.getItemId() == R.id.action_save) {
			Analytics.logEvent(AnalyticsEvent.PROFILE_SAVE);
			String nameText = null;
			String phoneText = null;
			if (!TextUtils.isEmpty(name.getText().toString())) nameText = name.getText().toString();
			if (phone.getText().length() > 2) {
				if (!validatePhone(phone, phoneInput)) {
					return true;
				}
				phoneText = phone.getText().toString();
			}
			presenter.saveProfile(nameText, phoneText);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (logoutRequested) Analytics.logEvent(AnalyticsEvent.SIGN_OUT);
		// Paired with subscribe in onResume, so presenter work only runs while the screen is in
		// the foreground.
		presenter.unsubscribe();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs this fixed event name on every resume, not only the first display.
		Analytics.logEvent("экран_ЛичныйКабинет");
		presenter.subscribe();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bindToLifecycle ends this click subscription with the fragment lifecycle, so no click
		// reaches a detached fragment.
		RxView.clicks(changePassword)
				.compose(bindToLifecycle())
				.subscribe(click -> openChangePassword());

		name.addTextChangedListener(new NameWatcher());
		// Caps input at 18 characters, the same exact length validatePhone requires, so a valid
		// number fills the field completely.
		phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		phone.addTextChangedListener(new PhoneFormatWatcher());
		// On the first focus while the field is empty, it sets the text to "" so
		// PhoneFormatWatcher receives a change event, then removes itself. If focus arrives while
		// text is present, the listener stays attached for later focus changes.
		phone.setOnFocusChangeListener((view1, b) -> {
			if (b && TextUtils.isEmpty(phone.getText())) {
				phone.setText("");
				phone.setOnFocusChangeListener(null);
			}
		});

	}

	public void signOut() {
		// Only a confirmed dialog result passes the filter; cancelling leaves the session
		// untouched.
		AuthDialogs.showConfirm(getActivity(), getString(R.string.message_sign_out),
				R.string.button_sign_out, R.string.button_cancel)
				.compose(bindToLifecycle())
				.filter(confirmed -> confirmed)
				.subscribe(dlist -> presenter.signOut());

	}


	@Override
	public void onSignedOut() {
		// The flag must be set before goBack so the onPause that follows sees it.
		logoutRequested = true;
		KeyboardUtils.hideKeyboard(getActivity());
		goBack();
	}

	@Override
	public void showProgress(boolean active) {
		setLoading(active);
	}

	@Override
	public void showError(Throwable throwable) {
		ErrorHandler.handle(getActivity(), throwable);
	}

	@Override
	public void showClient(Client client) {
		email.setText(client.getEmail());

		name.setText(client.getName());
		String phoneStrin = client.getPhone();
		// An empty phone leaves whatever the field already holds.
		if (!TextUtils.isEmpty(phoneStrin)) {
			this.phone.setText(phoneStrin);
		}
		// Sign-out stays disabled until a client has been shown at least once.
		signOut.setEnabled(true);
	}

	@Override
	public CharSequence getTabTitle(Context context, int position) {
		return context.getString(R.string.label_edit);
	}

	@Override
	public void setPresenter(ProfileEditPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Presenter createPresenter(Context context) {
		return new ProfileEditPresenterImpl(this, AppComponents.provideRepository(context));
	}

	// A hidden phone field always passes; a visible one needs the full 18-character formatted number.
	private boolean validatePhone(EditText phone, TextInputLayout phoneInput) {
		if (phoneInput.getVisibility() == View.GONE) return true;
		if (phone.length() != 18) {
			phoneInput.setError(getString(R.string.error_phone_length_not_valid));
			phoneInput.requestFocus();
			return false;
		} else {
			phoneInput.setError(null);
		}
		return true;
	}


}
