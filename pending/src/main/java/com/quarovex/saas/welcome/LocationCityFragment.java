/*
 * Last welcome page, where the user confirms a city guessed from location or picks one by hand.
 * The parent fragment must implement WelcomeView: clicks report to it, and becoming visible asks
 * it to check the location permission. setGuessedCity stores the name and redraws, and an empty
 * name means locating is still in progress.
 */
package com.quarovex.saas.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.ma.R;

public class LocationCityFragment extends BaseFragment {

  TextView guessedCityName;
  ProgressBar progressBar;
  TextView guessLabel;
  TextView cityChoose;
  Button buttonConfirm;


  private WelcomeView listener;
  private boolean pendingShow = false;
  private String cityName;

  @Override protected int getLayoutId() {
    return R.layout.fragment_city_guess;
  }

  /**
   * Casting null gives null, so only a parent of the wrong type fails here, with a message that
   * names that parent.
   */
  private void attachListener(Fragment fragment) {
    try {
      listener = (WelcomeView) fragment;
    } catch (ClassCastException e) {
      throw new ClassCastException(fragment.toString() + " must implement WelcomeContract.View");
    }
  }

  private void updateViews() {
    // Example: a null or empty cityName shows the spinner, hides the name and sets the locating
    // and manual-select texts, while any non-empty name shows it with the guess question and the
    // choose-other text.
    boolean locationing = TextUtils.isEmpty(cityName);
    if (!locationing) {
      guessedCityName.setText(cityName);
    }
    progressBar.setVisibility(locationing ? View.VISIBLE : View.GONE);
    guessedCityName.setVisibility(locationing ? View.GONE : View.VISIBLE);
    guessLabel.setText(locationing ? R.string.label_locating_city : R.string.label_guess_city_question);
    cityChoose.setText(locationing ? R.string.label_manual_select_city : R.string.label_choose_other);
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    buttonConfirm.setVisibility(locationing ? View.INVISIBLE : View.VISIBLE);
  }

  public void setGuessedCity(String cityName) {
    this.cityName = cityName;
    // Before the fragment is added its views do not exist, so the stored name is shown later by
    // onViewCreated's updateViews.
    if (isAdded()) {
      updateViews();
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  public void onCityChooseClicked() {
    // The event tells a manual choice with no guess yet apart from a rejected guess.
    if (TextUtils.isEmpty(cityName)) {
      Analytics.log(AnalyticsEvent.CITY_CHOOSE_MANUAL);
    } else {
      Analytics.log(AnalyticsEvent.CITY_CHOOSE_OTHER);
    }
    listener.openCityChoose();
  }

  public void onConfirmClicked() {
    Analytics.log(AnalyticsEvent.CITY_CONFIRM);
    listener.confirmCity();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachListener(getParentFragment());
    // Performs the permission check that setUserVisibleHint had to postpone.
    if(pendingShow) {
      listener.checkLocationPermission();
    }
  }

  @Override public void onResume() {
    super.onResume();
    Analytics.log("экран_ВыборГорода");
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateViews();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser) {
      // Страница стала видимой пользователю
      if(listener != null) {
        // Если слушатель уже присоединён, то проверим на наличие разрешений
        listener.checkLocationPermission();
      } else {
        // В противном случае слушатель ещё не присоединён (onCreate ещё не вызван),
        // поэтому проверим позже в onCreate, переключим флаг 'pendingShow'
        pendingShow = true;
      }
    }
  }
}
