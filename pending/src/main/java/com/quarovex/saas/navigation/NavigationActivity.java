/*
 * Runs the main screen: a toolbar plus a bottom navigation bar whose tabs swap fragments inside
 * R.id.contentFrame. Picking a tab clears the fragment back stack, logs an analytics event and
 * installs that tab's root fragment; the home and catalog fragments are cached in fields and
 * reused, while the others are created fresh each time. Fragments push, pop or replace content
 * through the BaseFragment callbacks, and the back-stack listener shows the Up arrow whenever
 * entries exist. A presenter built in onCreate drives the HomeView methods: the badge count, the
 * update dialog, rate-app and the city-change suggestion.
 */
package com.quarovex.saas.navigation;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.cart.CartFragment;
import com.quarovex.saas.citychoose.CityChooseActivity;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.dialogs.BottomNavState;
import com.quarovex.saas.favorites.FavoriteItemsFragment;
import com.quarovex.saas.groups.GroupsFragment;
import com.quarovex.saas.home.HomeFragment;
import com.quarovex.saas.menu.MenuFragment;
import com.quarovex.saas.rate_app.RateAppActivity;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.ma.R;

import j.a.a.a_2;
import j.a.a.e_2;

import rx.subjects.PublishSubject;

public class NavigationActivity extends BaseActivity implements HomeView, BaseFragment.Callbacks,
	FragmentManager.OnBackStackChangedListener, BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

	/**
	 * Set from R.id.bottom_navigation by the view binding when ButterKnife.bind runs in onCreate;
	 * it is null before that and after unbind.
	 */
	protected BottomNavigationViewEx bottomNavigationView;
	protected Toolbar toolbar;

	private a_2 badge;
	private NavigationPresenter presenter;

	/**
	 * Emits null each time the active tab is reselected while homeFragment is attached;
	 * subscribers reach it through getPopSubject.
	 */
	private PublishSubject<Void> popSubject = PublishSubject.create();

	/**
	 * Cached so that going back to the main or catalog tab reuses one instance; each stays null
	 * until its tab is first selected.
	 */
	HomeFragment homeFragment;
	GroupsFragment groupsFragment;

	public static void launch(Context context) {
		Intent intent = new Intent(context, NavigationActivity.class);
		// Explicit false makes onCreate skip presenter.suggestCityChange, whose extra defaults to
		// true when absent, as with launchWithFlags.
		intent.putExtra("extra_need_city_change_suggest", false);
		context.startActivity(intent);
	}

	public static void launchWithFlags(Context context, boolean flag) {
		Intent intent = new Intent(context, NavigationActivity.class);
		if (flag) {
			// CLEAR_TOP with SINGLE_TOP brings an existing instance of this activity to the top
			// instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		context.startActivity(intent);
	}

	/**
	 * Gives the item whose id matches the active background and every other item the normal one;
	 * an id matching no item, such as 0 (resource ids are nonzero), leaves all items normal.
	 */
	@SuppressLint("RestrictedApi")
	private void setActiveItem(int activeItem) {
		BottomNavigationItemView[] items = bottomNavigationView.getBottomNavigationItemViews();
		for (BottomNavigationItemView item : items) {
			item.setItemBackground(item.getItemData().getItemId() == activeItem
					? R.color.nav_active_background
					: R.color.nav_background);
		}
	}

	public PublishSubject<Void> getPopSubject() {
		return popSubject;
	}

	/**
	 * Not added to the back stack, so Back will not return to the replaced fragment;
	 * commitAllowingStateLoss lets the commit run even after state is saved.
	 */
	public void showFragment(BaseFragment fragment) {
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.contentFrame, fragment)
			.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			.commitAllowingStateLoss();
	}

	/**
	 * Asynchronous pop of every entry, leaving the tab's root fragment showing.
	 */
	public void popFragment() {
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private void selectTab(@IdRes int tabId) {
		setActiveItem(tabId);
		// Popped synchronously so the replace below lands on an empty stack instead of beneath
		// stale entries.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		BaseFragment fragment = null;

		switch (tabId) {
			case R.id.nav_cart:
				Analytics.track(AnalyticsEvent.CART);
				fragment = CartFragment.newInstance();
				break;

			case R.id.nav_catalog:
				Analytics.track(AnalyticsEvent.CATALOG);
				if (groupsFragment == null) {
					fragment = groupsFragment = GroupsFragment.newInstance(null, null);
				} else {
					fragment = groupsFragment;
				}
				break;

			case R.id.nav_favorites:
				Analytics.track(AnalyticsEvent.FAVORITES);
				fragment = FavoriteItemsFragment.newInstance();
				break;

			case R.id.nav_main:
				Analytics.track(AnalyticsEvent.MAIN);
				fragment = homeFragment == null ? (homeFragment = HomeFragment.newInstance()) : homeFragment;
				break;

			case R.id.nav_profile:
				Analytics.track(AnalyticsEvent.PROFILE);
				fragment = MenuFragment.newInstance();
				break;

			default:
				// Any id other than the five tabs is rejected.
				throw new IllegalArgumentException();
		}

		// This fade transaction is not on the back stack, so the tab's root fragment is what a
		// full pop returns to.
		getSupportFragmentManager().beginTransaction()
			.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
			.replace(R.id.contentFrame, fragment)
			.commitAllowingStateLoss();
	}

	@Nullable
	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	}

	/**
	 * A count above zero means something was pushed with showFragmentWithBackStack, so the Up
	 * arrow is shown; pressing it goes through onOptionsItemSelected to onBackPressed.
	 */
	@Override
	public void onBackStackChanged() {
		int count = getSupportFragmentManager().getBackStackEntryCount();
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(count > 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_base);
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		// Called once directly so the Up arrow already matches the stack before the listener is
		// registered.
		onBackStackChanged();

		bottomNavigationView.setOnNavigationItemSelectedListener(this);
		bottomNavigationView.setOnNavigationItemReselectedListener(this);
		bottomNavigationView.a(false);
		bottomNavigationView.c(false);
		bottomNavigationView.b(false);

		badge = createBadge(2, 0);

		presenter =
				new NavigationPresenterImpl(this,
						AppComponents.provideLocalStorage(this),
						AppComponents.provideCityRepository(this),
						AppComponents.provideCartRepository(this),
						AppComponents.provideUserRepository(this));

		presenter.start();
		presenter.attachView(this);

		Intent intent = getIntent();

		// With saved state, or with an intent carrying a "type" string, no tab fragment is
		// installed here: the toolbar gets the image title and setActiveItem(0) leaves every item
		// unhighlighted.
		if (savedInstanceState != null || (intent != null && intent.getExtras() != null && intent.getExtras().getString("type") != null)) {
			// Width is the screen width minus twice each toolbar content inset, e.g. 1080 px with
			// 16 px insets gives 1080 - 32 - 32 = 1016.
			setTitle(buildTitle(this, getResources().getDisplayMetrics().widthPixels - toolbar.getContentInsetStart() * 2 - toolbar.getContentInsetEnd() * 2));
			setActiveItem(0);
		} else {
			selectTab(R.id.nav_main);
			if (intent != null && intent.getBooleanExtra("extra_need_city_change_suggest", true)) {
				presenter.suggestCityChange();
			}
		}

		getSupportFragmentManager().addOnBackStackChangedListener(this);

		BottomNavState.observeHidden(this)
				.compose(this.c())
				.subscribe(hidden -> bottomNavigationView.setVisibility(hidden ? View.GONE : View.VISIBLE));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getSupportFragmentManager().removeOnBackStackChangedListener(this);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// An id that is already selected returns false without rebuilding the tab.
		if (bottomNavigationView.getSelectedItemId() == item.getItemId()) {
			return false;
		}
		int itemId = item.getItemId();
		selectTab(itemId);
		return true;
	}

	@Override
	public void onNavigationItemReselected(@NonNull MenuItem item) {
		// Subscribers hear about the reselection before the stack is cleared.
		if (getSupportFragmentManager().getFragments().contains(homeFragment)) {
			popSubject.onNext(null);
		}
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		// The synchronous pop above makes this count current; the tab's fragment is rebuilt only
		// when nothing is left on the stack.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			selectTab(item.getItemId());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's Up arrow behaves like the Back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (item.getItemId() == R.id.action_change_city) {
			CityChooseActivity.start(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void openRateApp() {
		RateAppActivity.start(this);
	}

	@Override
	public void setPresenter(NavigationPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setBadgeCount(int count) {
		if (count > 0) {
			badge.a(count);
		} else {
			badge.a(false);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		final ActionBar actionBar = getSupportActionBar();
		if (toolbar != null) {
			TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
			if (titleTextView != null) {
				titleTextView.setText(title);
			}
		}
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}

	@Override
	public void onLoadingStarted() {

	}

	@Override
	public void onLoadingFinished() {

	}

	@Override
	public void showUpdateDialog(String message) {
		// Only a true result from the confirm dialog passes the filter; the store is then opened
		// by its market URI, falling back to the web page when no activity handles that URI.
		AuthDialogs.confirm(this, message, R.string.button_update, R.string.button_cancel)
				.compose(this.a(b.h.a.i.a_2.DESTROY))
				.filter(NavigationActivity::passThrough)
				.subscribe(next -> {
					Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
					try {
						startActivity(marketIntent);
					} catch (ActivityNotFoundException e) {
						Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
						startActivity(playStoreIntent);
					}
				});
	}

	@Override
	public void updateTitle(BaseFragment fragment) {
		setTitle(fragment.getTitle(this, getResources().getDisplayMetrics().widthPixels - toolbar.getContentInsetStart() * 2 - toolbar.getContentInsetEnd() * 2));
	}

	/**
	 * Identity function used as the filter predicate, so only confirmations that are true reach
	 * the subscriber.
	 */
	static Boolean passThrough(Boolean value) {
		return value;
	}

	@Override
	public void showChangeCityDialog(City city) {
		// Html.fromHtml renders the markup in the formatted message; Yes asks the presenter to
		// switch to the city's id, and the dialog cannot be dismissed without choosing.
		new AlertDialog.Builder(this)
				.setMessage(Html.fromHtml(String.format(getString(R.string.message_change_city), city.getName())))
				.setPositiveButton(R.string.button_yes, (dialog, which) -> presenter.changeCity(city.getId()))
				.setNegativeButton(R.string.button_no, null)
				.setCancelable(false)
				.show();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onErrorShown() {

	}

	/**
	 * Returns a one-space string whose only character is drawn as the icon, centred by shifting
	 * its bounds: a width of 1016 with a 200 px icon gives an inset of 408 and bounds from 408 to
	 * 608.
	 */
	private CharSequence buildTitle(Context context, int width) {
		Drawable icon = ContextCompat.getDrawable(context, 2131231118);
		int insetLeft = (width - icon.getIntrinsicWidth()) / 2;
		icon.setBounds(insetLeft, 0, insetLeft + icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		SpannableString string = new SpannableString(" ");
		string.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	@Override
	public void goBack() {
		popFragment();
	}

	@Override
	public void onBackRequested() {
		// Pops only the top entry, while goBack clears the whole stack.
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void showFragmentWithBackStack(BaseFragment fragment) {
		// Added to the back stack so Back or Up returns to the previous fragment and
		// onBackStackChanged shows the arrow.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.contentFrame, fragment)
			.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			.addToBackStack(null)
			.commitAllowingStateLoss();
	}

	@Override
	public void selectItem(@IdRes int itemId) {
		selectTab(itemId);
		// Listeners are detached while the bar's selection changes so that
		// onNavigationItemSelected does not run selectTab a second time; they are attached again
		// right after.
		bottomNavigationView.setOnNavigationItemSelectedListener(null);
		bottomNavigationView.setOnNavigationItemReselectedListener(null);
		bottomNavigationView.setSelectedItemId(itemId);
		bottomNavigationView.setOnNavigationItemSelectedListener(this);
		bottomNavigationView.setOnNavigationItemReselectedListener(this);
	}

	/**
	 * Reads bottomNavigationView, so it can only run after ButterKnife.bind in onCreate.
	 */
	private a_2 createBadge(int itemId, int number) {
		return new e_2(this)
				.a(number)
				.a(12.0F, 2.0F, true)
				.b(ContextCompat.getColor(this, R.color.badge_notification))
				.a(bottomNavigationView.a(itemId));
	}
}
