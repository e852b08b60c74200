/*
 * Runs the onboarding pager and the city step that ends it. Slides arrive from the presenter
 * through showSlides, and the last page, when it is a LocationCityFragment, calls back through
 * WelcomeView to confirm, choose or locate a city. The presenter is subscribed while the fragment
 * is resumed, and results from the city chooser (request 0) and the intent sender (request 1) are
 * routed back to it. Finishing opens NavigationActivity and closes the host activity.
 */
package com.quarovex.saas.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.citychoose.CityChooseActivity;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.navigation.NavigationActivity;
import com.quarovex.saas.repository.model.WelcomeSlide;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment extends BaseFragment implements WelcomeView, BaseView<WelcomePresenter> {

  //////////// VIEW BINDINGS
  protected CircleIndicator indicator;
  protected View controlsContainer;
  protected ViewPager pager;

  private WelcomePagerAdapter adapter;

  private WelcomePresenter presenter;

  /**
   * Set by onCityGuessed and sent to the presenter on confirmation; it stays 0 until a guess
   * arrives.
   */
  private long cityId;

  public static WelcomeFragment newInstance() {
    return new WelcomeFragment();
  }

  @Override public void confirmCity() {
    presenter.onCityConfirmed(cityId);
  }

  /**
   * Location is requested only when the presenter reports that a city still has to be chosen.
   */
  @Override public void checkLocationPermission() {
    if (presenter.needsCityChoice()) {
      presenter.requestLocation();
    }
  }

  public void onPageChanged(int position) {
    switch (position) {
      case 1: {
        Analytics.log("экран_ВелкамСлайд1");
        break;
      }
      case 2: {
        Analytics.log("экран_ВелкамСлайд2");
        break;
      }
      case 3: {
        Analytics.log("экран_ВелкамСлайд3");
        break;
      }
      case 4: {
        Analytics.log("экран_ВелкамСлайд4");
        break;
      }
    }
    // The controls show on every page except the last; with 5 pages, for example, they hide at
    // position 4.
    if (position < adapter.getCount() - 1) {
      controlsContainer.setVisibility(View.VISIBLE);
    } else {
      controlsContainer.setVisibility(View.GONE);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.welcome_fragment;
  }

  @Override public void showSlides(List<WelcomeSlide> slides) {
    adapter.setSlides(slides);
    // With no slides no page selection takes place, so onPageChanged(0) is called directly to set
    // the controls' visibility for position 0.
    if (slides.isEmpty()) {
      onPageChanged(0);
    }
  }

  @Override public void openCityChoose() {
    // Request code 0 is matched in onActivityResult.
    startActivityForResult(new Intent(getActivity(), CityChooseActivity.class), 0);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK counts, so a cancelled chooser or a cancelled resolution leaves the presenter
    // untouched.
    if (requestCode == 0) {
      if (resultCode == Activity.RESULT_OK) {
        presenter.onCityChosen();
      }
    } else if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        presenter.requestLocation();
      }
    }
  }

  public void onNextClicked() {
    // Stops at the last page instead of moving past the end, and the move is animated.
    if ((pager.getCurrentItem() + 1) < adapter.getCount()) {
      pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }
  }

  @Override public void onPause() {
    super.onPause();
    presenter.unsubscribe();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.subscribe();
  }

  public void onSkipClicked() {
    // Positions 1 to 4 log which slide was skipped; position 0 logs nothing.
    switch (pager.getCurrentItem()) {
      case 1: {
        Analytics.log(AnalyticsEvent.SKIP_WELCOME_PAGE_1);
        break;
      }
      case 2: {
        Analytics.log(AnalyticsEvent.SKIP_WELCOME_PAGE_2);
        break;
      }
      case 3: {
        Analytics.log(AnalyticsEvent.SKIP_WELCOME_PAGE_3);
        break;
      }
      case 4: {
        Analytics.log(AnalyticsEvent.SKIP_WELCOME_PAGE_4);
        break;
      }
    }
    // Skipping jumps to the last page when a city is still needed and otherwise goes straight to
    // navigation.
    if (presenter.needsCityChoice()) {
      pager.setCurrentItem(adapter.getCount() - 1, true);
    } else {
      openNavigation();
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new WelcomePagerAdapter(getChildFragmentManager());
    pager.setAdapter(adapter);
    // Selection events drive onPageChanged, which keeps the analytics and the controls' visibility
    // in step with the current page.
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        onPageChanged(position);
      }
    });
    indicator.setViewPager(pager);
    // Lets the indicator redraw its dots when setSlides changes the adapter's contents.
    adapter.registerDataSetObserver(indicator.getDataSetObserver());
  }

  @Override public void startIntentSender(IntentSender intentSender) {
    try {
      // Request code 1 returns through onActivityResult, which requests location again on success;
      // a failed send is only printed.
      startIntentSenderForResult(intentSender, 1, null, 0, 0, 0, null);
    } catch (IntentSender.SendIntentException e) {
      e.printStackTrace();
    }
  }

  @Override public void setPresenter(@NonNull WelcomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCityGuessed(long cityId, String cityName) {
    this.cityId = cityId;
    // Asks the adapter for the item at the last position, and the name is passed on only if that
    // item is a LocationCityFragment.
    Object lcf = adapter.instantiateItem(pager, adapter.getCount() - 1);
    if (lcf != null && lcf instanceof LocationCityFragment) {
      ((LocationCityFragment) lcf).setGuessedCity(cityName);
    }
  }

  @Override public void openNavigation() {
    NavigationActivity.launch(getActivity());
    // Finishing the host removes the welcome screen, so back does not return to it.
    getActivity().finish();
  }

  @Override public Presenter createPresenter(Context context) {
    // Built with this fragment as the view, plus the repositories, a permissions helper tied to
    // this fragment and a settings client.
    return new WelcomePresenterImpl(this, AppComponents.provideRepository(context),
      AppComponents.provideLocationRepository(context),
      AppComponents.providePermissions(this), AppComponents.provideSettingsClient(context));
  }
}
