/*
 * Runs the order check screen, which shows the stores that can fill an order on a list tab
 * (ListConsumer, index 0) and a map tab (MapSection, index 1). The presenter delivers results
 * through showStores, setLoading, showError and setLocation. The fragment keeps its own copy of
 * the stores, fills in distances from the chosen address or the device location, sorts them and
 * emits them on storesSubject, which both sections subscribe to. addressSubject carries the chosen
 * address to the map. A search query filters the cached stores and emits the subset on the same
 * subject, and currentTab doubles as the index of the section shown.
 */
package com.quarovex.saas.order_check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.h.a.i.b_2;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.checkout.CheckoutFragment;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.search_nearby.SearchNearbyActivity;
import com.quarovex.saas.util.KeyboardUtils;
import com.yandex.mapkit.MapKitFactory;

import d.b.m.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class OrderCheckFragment extends BaseFragment2 implements OrderCheckView, BaseView {

    private OrderCheckPresenter presenter;

    ConstraintLayout addressLayout;
    ImageView clear;
    TextView addressName;
    private SearchView searchView;
    private TabLayout tabLayout;
    /**
     * These subjects live as long as the fragment, not its view. When the view is recreated, the
     * new subscriptions receive the last emitted list or address at once.
     */
    private BehaviorSubject<List<OrderCheckStore>> storesSubject = BehaviorSubject.create();
    private BehaviorSubject<Address> addressSubject = BehaviorSubject.create();
    private List<OrderCheckSection> sections;
    /**
     * Index of the selected tab, which is also the index into sections; it is saved across
     * recreation.
     */
    private int currentTab;
    /**
     * The fragment's own sorted copy of the latest stores. It stays null until the first non-empty
     * result and is the source for search filtering.
     */
    private List<OrderCheckStore> stores;
    /**
     * Address chosen in the picker. When set, it takes precedence over the device location for
     * distances and changes the sort order.
     */
    private Address address;
    /**
     * Latest device location from the presenter, used for distances only when no address is set.
     */
    private Location location;
    private d.b.k.a_2 subscriptions = new d.b.k.a_2();

    public static OrderCheckFragment newInstance() {
        return new OrderCheckFragment();
    }

    /**
     * Sorts stores in place: full stores first, then those with more available items. With no
     * address, cheaper amount and then nearer distance decide; with an address, distance rounded
     * up to whole 100 m comes first, then amount. Example: with an address, stores at 120 m and
     * 180 m both count as 200 m and are ordered by amount, while a store at 90 m (counted as 100)
     * comes before both.
     */
    private void sortStores() {
        if (stores == null) return;

        Collections.sort(stores, (first, second) -> {
            int result = Boolean.compare(second.isFull(), first.isFull());

            if (result != 0) return result;

            result = Double.compare(second.getAvailableItems(), first.getAvailableItems());

            if (result != 0) return result;

            if (address == null) {
                result = Double.compare(first.getAmount(), second.getAmount());

                if (result != 0) return result;

                return Double.compare(first.getDistance(), second.getDistance());
            } else {
                result = Double.compare(Math.ceil(first.getDistance() / 100d) * 100d, Math.ceil(second.getDistance() / 100d) * 100d);

                if (result != 0) return result;

                return Double.compare(first.getAmount(), second.getAmount());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stores load here only on a fresh start; otherwise onResume requests them when none are
        // cached.
        if (savedInstanceState == null) {
            presenter.loadStores();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one startIntentSender uses, and a successful result reloads the
        // stores.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.loadStores();
        }

        // Request 800 is the address picker launched from the address bar. Its extras rebuild the
        // Address, with 0 as the default for the id and the coordinates.
        if (requestCode == 800 && resultCode == Activity.RESULT_OK) {
            address = new Address(data.getLongExtra("address_id", 0), null, data.getStringExtra("address_name"), data.getDoubleExtra("address_lat", 0), data.getDoubleExtra("address_lon", 0));

            // An id of 0 or Long.MAX_VALUE selects the first label wording; any other id selects
            // the second.
            if (address.getId() == 0 || address.getId() == Long.MAX_VALUE) {
                addressName.setText(String.format("Искать рядом: %s", data.getStringExtra("address_name")));
            } else {
                addressName.setText(String.format("Искать рядом c: %s", data.getStringExtra("address_name")));
            }

            // The map gets the new address and stores are requested again. The empty list clears
            // the map and the list tab until new stores arrive.
            addressSubject.onNext(address);

            presenter.requestStores();

            storesSubject.onNext(new ArrayList<>());

            clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The map library gets its key and is initialised before the base onCreate runs.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");

        MapKitFactory.initialize(getContext());

        super.onCreate(savedInstanceState);

        setHasTabs(true);

        setHasOptionsMenu(true);

        // Defaults to the list tab; onViewCreated may restore another tab from saved state.
        currentTab = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_check_order, menu);

        searchView = (SearchView) menu.findItem(R.id.action_search_view).getActionView();

        // The search view stays hidden until showStores has stores to show.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint(getString(R.string.hint_search_store));
        searchView.setQuery("", false);

        // Repeated text is dropped, and a query waits until typing settles for 250 ms and stores
        // are loaded. switchMap drops an older filter when a newer query arrives. Matching is
        // case-insensitive on name or metro station, and an empty query matches every store, since
        // any string contains the empty string. The result goes to storesSubject, so both tabs
        // show the subset.
        RxSearchView.queryTextChanges(searchView)
                .distinctUntilChanged()
                .map(Object::toString)
                .debounce(250, TimeUnit.MILLISECONDS)
                .filter(s -> stores != null)
                .switchMap(s -> Observable.from(stores)
                        .filter(store -> {
                            final String query = s.toLowerCase();
                            final String name = store.getName();
                            final String metroStation = store.getMetroStation();
                            return name.toLowerCase().contains(query) ||
                                    (metroStation != null &&
                                            metroStation.toLowerCase().contains(query));
                        })
                        .toList())
                .compose(a(b_2.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stores -> storesSubject.onNext(stores));
    }

    @Override
    public void onDestroyView() {
        // Sections release their bound views before the base view is torn down.
        for (OrderCheckSection section : sections) {
            section.unbind();
        }
        super.onDestroyView();
        subscriptions.a();
    }

    @Override
    public void onPause() {
        // Hides the keyboard from whichever view holds focus, such as the search field.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            KeyboardUtils.hideKeyboard(getActivity(), view);
        }
        super.onPause();
        // Presenter work stops while paused and restarts through start in onResume.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseActivity) getActivity()).setTabsHidden(false);

        presenter.start();

        // Stores are fetched only when nothing is cached; cached stores just make the tabs visible
        // again.
        if (stores == null || stores.isEmpty()) {
            presenter.requestStores();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab and address survive recreation under these keys, which onViewCreated reads back.
        outState.putInt("state_current_tab", currentTab);
        if (address != null) {
            outState.putLong("address_id", address.getId());
            outState.putString("address_name", address.getName());
            outState.putDouble("address_lat", address.getLatitude());
            outState.putDouble("address_lon", address.getLongitude());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (OrderCheckSection section : sections) {
            section.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (OrderCheckSection section : sections) {
            section.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tabs and the address bar stay hidden until showStores has stores.
        tabLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);

        // Order matters: index 0 is the list and index 1 the map. This matches the tab positions
        // from setupTabs and the fixed indices used below.
        sections = Arrays.asList(
                new ListConsumer(getActivity()),
                new MapSection(this)
        );

        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("state_current_tab", 0);
            // An address is restored only if an id was saved, since -1 means none was. The
            // label is then set below with the same wording as a picker result.
            if (savedInstanceState.getLong("address_id", -1) != -1) {
                address = new Address(savedInstanceState.getLong("address_id"), null, savedInstanceState.getString("address_name"), savedInstanceState.getDouble("address_lat"), savedInstanceState.getDouble("address_lon"));
                addressSubject.onNext(address);
                addressName.setText(String.format("Искать рядом: %s", address.getName()));
                clear.setVisibility(View.VISIBLE);
            }
        }

        // Picks the label wording from the id as onActivityResult does, replacing the restored
        // label. The clear button shows only when an address exists.
        if (address != null) {
            if (address.getId() == 0 || address.getId() == Long.MAX_VALUE) {
                addressName.setText(String.format("Искать рядом: %s", address.getName()));
            } else {
                addressName.setText(String.format("Искать рядом c: %s", address.getName()));
            }
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }

        Observable<Void> clearAddressObs = RxView.clicks(clear);
        clearAddressObs
                .compose(i())
                .subscribe(click -> {
                            // Clearing mirrors a new pick: the map gets null, stores are requested
                            // again, and an empty list empties both tabs until results arrive.
                            address = null;
                            addressSubject.onNext(null);
                            addressName.setText("Искать рядом");
                            clear.setVisibility(View.GONE);
                            presenter.requestStores();
                            storesSubject.onNext(new ArrayList<>());
                        });

        Observable<Void> addressObs = RxView.clicks(addressLayout);
        addressObs
                .compose(i())
                .subscribe(click -> {
                    Intent searchAddress = new Intent(getActivity(), SearchNearbyActivity.class);
                    // The current address and its coordinates go to the picker only when one is
                    // set; the result comes back to onActivityResult with request 800.
                    if (address != null) {
                        Analytics.logEvent(AnalyticsEvent.ORDER_CHECK_CHANGE_ADDRESS);
                        searchAddress.putExtra("current_address_id", address.getId());
                        searchAddress.putExtra("address_lat", address.getLatitude());
                        searchAddress.putExtra("address_lon", address.getLongitude());
                    }
                    startActivityForResult(searchAddress, 800);
                });

        // Selects the saved or default tab, which needs setupTabs to have added both tabs first.
        TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
        tab.select();

        // The selected tab's position becomes currentTab, is logged as the list or map tab, and
        // shows the matching section.
        subscriptions.b(b.d.a.b.a.a.a_2.a(tabLayout)
                .a(1L)
                .a((f_2<TabLayout.Tab, Integer>) TabLayout.Tab::getPosition)
                .a((d.b.m.e_2<Integer>) tabPosition -> currentTab = tabPosition)
                .b(tabPosition -> {
                    switch (tabPosition) {
                        case 0:
                            Analytics.logEvent(AnalyticsEvent.ORDER_CHECK_LIST_TAB);
                            break;
                        case 1:
                            Analytics.logEvent(AnalyticsEvent.ORDER_CHECK_MAP_TAB);
                    }
                    showSection(tabPosition);
                }));

        Observable.from(sections)
                .flatMap(OrderCheckSection::observeStoreRequests)
                .compose(i())
                .subscribe(store -> {
                    // A request from the list moves to the map tab and selects the store there;
                    // while the map tab is active, nothing happens.
                    if (currentTab == 0) {
                        tabLayout.getTabAt(1).select();
                        sections.get(1).selectStore(store).subscribe();
                    }
                });

        // Store clicks from either section open checkout.
        Observable.from(sections)
                .flatMap(OrderCheckSection::observeStoreClicks)
                .compose(i())
                .subscribe(this::openCheckout);

        Observable.from(sections)
                .ofType(MapSection.class)
                .flatMap(MapSection::observeMapReady)
                .compose(i())
                .subscribe();

        // Retry in the list's empty state requests stores again, and return to cart navigates
        // back.
        Observable.from(sections)
                .ofType(ListConsumer.class)
                .flatMap(ListConsumer::observeRetry)
                .compose(i())
                .subscribe(result -> presenter.requestStores());

        Observable.from(sections)
                .ofType(ListConsumer.class)
                .flatMap(ListConsumer::observeReturnToCart)
                .compose(i())
                .subscribe(result -> navigateBack());

        // Each address, including null after clearing, goes to the map section.
        addressSubject
                .flatMapCompletable(address -> sections.get(1).selectAddress(address))
                .compose(i())
                .subscribe();

        // Each emitted list, whether full, filtered or empty, reaches both sections. The list's
        // setStores is deferred, so subscribing here is what applies it.
        storesSubject
                .flatMapCompletable(stores -> sections.get(1).setStores(stores))
                .compose(i())
                .subscribe();

        storesSubject
                .flatMapCompletable(stores -> sections.get(0).setStores(stores))
                .compose(i())
                .subscribe();

        // Shows the selected tab's section and hides the other.
        showSection(currentTab);
    }

    /**
     * Writes distances in whole meters to the cached stores, measured from the chosen address if
     * any, otherwise from the device location; with neither, distances stay as they were. Stores
     * with a latitude or longitude of exactly 0 are skipped. Example: 1234.6 m is stored as 1235.
     */
    public void updateDistances() {
        if (stores != null) {
            if (address != null) {
                for (int i = 0; i < stores.size(); i++) {
                    Location storeLocation = new Location("");
                    storeLocation.setLatitude(stores.get(i).getLat());
                    storeLocation.setLongitude(stores.get(i).getLon());
                    Location addressLocation = new Location("");
                    addressLocation.setLatitude(address.getLatitude());
                    addressLocation.setLongitude(address.getLongitude());
                    if (storeLocation.getLatitude() != 0 && storeLocation.getLongitude() != 0) {
                        double distance = addressLocation.distanceTo(storeLocation);
                        stores.get(i).setDistance(Math.round(distance));
                    }
                }
            } else if (location != null) {
                for (int i = 0; i < stores.size(); i++) {
                    Location storeLocation = new Location("");
                    storeLocation.setLatitude(stores.get(i).getLat());
                    storeLocation.setLongitude(stores.get(i).getLon());
                    if (storeLocation.getLatitude() != 0 && storeLocation.getLongitude() != 0) {
                        double distance = location.distanceTo(storeLocation);
                        stores.get(i).setDistance(Math.round(distance));
                    }
                }
            }
        }
    }

    /**
     * Sorts the cached list in place and emits that same list instance to both sections.
     */
    public void refreshStores() {
        sortStores();
        if (stores != null) {
            storesSubject.onNext(stores);
        }
    }

    /**
     * Only the section at position is shown; every other section is hidden.
     */
    private void showSection(int position) {
        for (int i = 0; i < sections.size(); i++) {
            OrderCheckSection section = sections.get(i);
            if (i == position) {
                section.show();
            } else {
                section.hide();
            }
        }
    }

    @Override
    protected void setupTabs(TabLayout tabLayout) {
        TabLayout.Tab listTab = tabLayout.newTab();
        listTab.setText(R.string.button_list);
        tabLayout.addTab(listTab);
        TabLayout.Tab mapTab = tabLayout.newTab();
        mapTab.setText(R.string.button_map);
        tabLayout.addTab(mapTab);

        // Kept for onViewCreated and the visibility methods; the order of the addTab calls sets
        // positions 0 and 1.
        this.tabLayout = tabLayout;
    }

    @Override
    public void showStores(List<OrderCheckStore> stores) {

        if (stores != null && stores.size() > 0) {
            // Copied, so sorting and distance writes don't change the presenter's list.
            this.stores = new ArrayList<>(stores);

            updateDistances();

            refreshStores();

            tabLayout.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result hides the controls and resets the list's empty state.
            hideStores();
        }
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        return context.getString(R.string.label_check_order);
    }

    public void openCheckout(OrderCheckStore store) {
        Analytics.logEvent(AnalyticsEvent.ORDER_CHECK_SELECT_STORE);
        showFragment(CheckoutFragment.newInstance(store));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_order_fragment;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new OrderCheckPresenterImpl(this, AppComponents.provideStoresRepository(context), AppComponents.provideLocationProvider(this), AppComponents.provideSchedulerProvider(context));
    }

    @Override
    public void setPresenter(OrderCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public void hideStores() {
        tabLayout.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        // Only the list section is reset, and the activity's tab bar is hidden as well.
        sections.get(0).resetState();
        ((BaseActivity) getActivity()).setTabsHidden(true);
    }

    @Override
    public void setLoading(boolean loading) {
        // Routed to the section on screen, so loading while the map tab is active does not reach
        // the list's empty state.
        sections.get(currentTab)
                .setLoading(loading);
    }

    @Override
    public void showError(Throwable t) {
        sections.get(currentTab).showError(t);
    }

    @Override
    public void startIntentSender(IntentSender intent) {
        try {
            // Request code 1 ties the result to onActivityResult, which reloads stores on success;
            // a failed send is only printed.
            startIntentSenderForResult(intent, 1, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLocation(Location location) {
        // Each cached store is replaced with its copy() result before distances are worked out for
        // the new location; the list is then re-sorted and emitted.
        if (stores != null) {
            List<OrderCheckStore> newStores = new ArrayList<>();
            for (OrderCheckStore store : stores) {
                newStores.add(store.copy());
            }
            stores = new ArrayList<>(newStores);
        }
        this.location = location;
        updateDistances();
        refreshStores();
    }

}
