/*
 * Implements a store finder screen that shows one city's stores either on a map or in a list,
 * switched by two tabs, with a search box that filters what both views show. The presenter pushes
 * data in through showStores, selectCity, setLocation and setLoading, and lifecycle callbacks
 * drive its subscribe, unsubscribe, location and loading calls. Store lists travel through two Rx
 * subjects into two SectionController implementations: MapController draws clustered markers and a
 * details bottom sheet, and ListController fills a sectioned RecyclerView. The sections list must
 * stay in tab order, because updateMap, updateList, selectTab and the tab listener all index it by
 * tab position.
 */
package com.quarovex.saas.stores;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarovex.clustering.ClusterController;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.MainActivity;
import com.quarovex.saas.PresenterProvider;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsScreen;
import com.quarovex.saas.citychoose.CityChooseActivity;
import com.quarovex.saas.maps.RxMapHelper;
import com.quarovex.saas.geo.BoundsHelper;
import com.quarovex.saas.home.HomeSection;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.RepositoryProvider;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.ui.ClusterRenderer;
import com.quarovex.saas.ui.StoreMarker;
import com.quarovex.saas.ui.sectionedadapter.SectionedAdapter;
import com.quarovex.saas.ui.sectionedadapter.StateSection;
import com.quarovex.saas.web.WebActivity;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.RotationType;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.user_location.UserLocationObjectListener;
import com.yandex.mapkit.user_location.UserLocationView;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Acts as both the view of the stores presenter and the factory for that presenter. The integer
 * mode from the arguments changes what a store tap does: 0 picks a favourite store, 2 reports the
 * store to the hosting activity, and 1 is the only mode that shows the route button.
 */
public class StoresFragment extends BaseFragment implements PresenterProvider, StoresContract.StoresView {

    /**
     * The views bound here belong to the map (controls, bottom sheet and its detail fields) and to
     * the list; MapController and ListController read them directly.
     */
    @BindView protected MapView mapView;
    @BindView protected View bottomSheet;
    protected TabLayout tabLayout;
    @BindView protected TextView mapSheetAddress;
    @BindView protected TextView mapSheetPhone;
    @BindView protected TextView mapSheetSchedule;
    @BindView protected TextView isCashlessSheet;
    @BindView protected TextView metroSheet;
    @BindView protected ImageView routeSheet;
    @BindView protected TextView terms;
    @BindView protected ImageView plus;
    @BindView protected ImageView minus;
    @BindView protected ImageView userLocation;
    @BindView protected RecyclerView storesRV;
    @BindView protected ConstraintLayout mapControls;
    @BindView protected TextView distance;
    @BindView protected TextView brandSheet;

    private BottomSheetBehavior<View> sheetBehavior;
    private StateSection stateSection;
    private CitySection citySection;
    private StoresSection storesSection;
    /**
     * The last full list from the presenter. Search results and single-store selections never
     * overwrite it, so every query filters the complete set and hiding the sheet can restore it.
     */
    private List<Store> stores;

    private int mode;

    private StoresContract.StoresPresenter presenter;
    private List<SectionController> sections;
    /**
     * Carries full lists and search results to both the map and the list; as a BehaviorSubject it
     * also replays the latest list to subscribers added in a later onViewCreated.
     */
    private BehaviorSubject<List<Store>> storesSubject = BehaviorSubject.create();
    /**
     * Carries lists that only the map should show, such as the single store from "show on map", so
     * the list section keeps its full contents.
     */
    private PublishSubject<List<Store>> storesPublisher = PublishSubject.create();
    /**
     * Stays -1 until a city comes back from the chooser or is restored from saved state; this
     * value is what gets passed to loadCity and loadStores.
     */
    private long selectedCityId = -1;
    /**
     * Tab index, where 0 is the map and 1 is the list; it defaults to the list.
     */
    private int currentTab = 1;
    /**
     * True while the map shows a one-store list. It stops showList from refitting the camera to
     * that store's single location.
     */
    private boolean singleStoreShown = false;
    /**
     * Stays null when the host activity does not implement StoreSelectionListener.
     */
    private StoreSelectionListener listener;

    b.b.b.a_2 subscriptions = new b.b.b.a_2();

    /**
     * The mode is stored in the arguments, so onCreate and getPageTitle can read it again after
     * the fragment is recreated.
     */
    public static StoresFragment newInstance(int mode) {
        final Bundle args = new Bundle();
        args.putInt("args_mode", mode);
        StoresFragment fragment = new StoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        // Mode 0 gets the favourite store title; every other mode gets the generic stores title.
        return getArguments().getInt("args_mode") == 0 ?
                context.getString(R.string.label_favorite_store) :
                context.getString(R.string.label_stores);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException is swallowed, which leaves listener null for hosts that do not
        // implement the interface.
        try {
            listener = (StoreSelectionListener) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // MapKit is set up here, in onCreate, before onViewCreated builds the MapController that
        // uses mapView.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
        MapKitFactory.initialize(getContext());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setHasTabs(true);

        mode = getArguments().getInt("args_mode");
    }

    @Override protected int getLayoutId() {
        return R.layout.stores_fragment;
    }

    @Override
    protected void setupTabs(TabLayout tabs) {
        tabs.addTab(tabs.newTab().setText(R.string.button_map));
        tabs.addTab(tabs.newTab().setText(R.string.button_list));
        tabLayout = tabs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the chosen city and tab. If the tab key is missing, it falls back to 1 (the
        // list).
        if (savedInstanceState != null) {
            selectedCityId = savedInstanceState.getLong("state_selected_city_id");
            currentTab = savedInstanceState.getInt("state_current_tab", 1);
        }

        terms.setText(Html.fromHtml("<i><u>" + getString(R.string.terms_maplit) + "<u><i>"));

        com.c.a.c.a_2.a(terms).compose(h()).subscribe(this::openTerms);

        // Index 0 must be the map and index 1 the list so they match the tab positions.
        // MapController is built here because its constructor reads mapView and the control views.
        sections = Arrays.asList(new MapController(), new ListController());

        // The saved tab is selected before the tab listener is attached below.
        tabLayout.getTabAt(currentTab).select();

        // Tab changes first update currentTab through setCurrentTab and then reach onTabSelected.
        // The subscription is added to subscriptions, which onDestroyView resets.
        subscriptions.a(com.c.b.b.a.a.a_2.a(tabLayout)
                .a(1L)
                .a(TabLayout.Tab::getPosition)
                .a(this::setCurrentTab)
                .b((b.b.d.d_2<Integer>) this::onTabSelected));

        // The sections are created only once per fragment instance and kept across view
        // recreation. The click subscription, though, is made again on every onViewCreated.
        if (citySection == null) citySection = new CitySection();
        citySection.cityClicks().compose(h()).subscribe(this::openCityChooser);

        // Built on the first view only; it provides the loading, empty and retry states under the
        // store rows.
        if (stateSection == null) {
            stateSection = new StateSection.Builder()
                    .setFillHeight(true)
                    .setEmptyMessage(getString(R.string.label_empty_stores))
                    .setErrorAction(getString(R.string.button_retry))
                    .build();
        }

        if (storesSection == null) storesSection = new StoresSection();

        SectionedAdapter sectionedAdapter = new SectionedAdapter();
        // The adapter order fixes the row order: header, city picker, store rows, then the state
        // row.
        sectionedAdapter.addSections(new HomeSection(), citySection, storesSection, stateSection);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        storesRV.setAdapter(sectionedAdapter);
        storesRV.setLayoutManager(layoutManager);
        storesRV.setItemAnimator(new DefaultItemAnimator());
        storesRV.addItemDecoration(
                new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));

        // The sheet starts hidden and only expands when showStoreDetails runs.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The empty subscribe is there to activate the streams. Their real work happens in the
        // controllers' doOnNext handlers, such as handleClick and handleSelect.
        Observable.from(sections)
                .flatMap(SectionController::storeClicks)
                .compose(h())
                .subscribe();

        Observable.from(sections)
                .flatMap(SectionController::storeSelections)
                .compose(h())
                .subscribe();

        // Only MapController offers camera updates, so ofType filters out the list controller.
        Observable.from(sections).ofType(MapController.class)
                .flatMap(MapController::locationUpdates)
                .compose(h())
                .subscribe();

        // The map receives both subjects while the list (below) receives only storesSubject. For
        // example, "show on map" for one store redraws the map with one marker and leaves the list
        // unchanged.
        Observable.merge(storesSubject, storesPublisher)
                .flatMapCompletable(this::updateMap)
                .compose(h())
                .subscribe();

        storesSubject.flatMapCompletable(this::updateList)
                .compose(h())
                .subscribe();

        // Applies the visibility for the restored or default tab, since selecting a tab before the
        // listener was attached does not reach onTabSelected.
        selectTab(currentTab);

        ((MainActivity) getActivity()).setToolbarShadowVisible(false);
    }

    private void openTerms(Void ignored) {
        WebActivity.start(getActivity(), 4);
    }

    private void setCurrentTab(Integer integer) throws Exception { currentTab = integer;
    }

    /**
     * Logs a screen event for the map (0) or list (1) and then switches the visible controller.
     */
    private void onTabSelected(Integer tab) throws Exception {
        switch (tab) {
            case 0:
                Analytics.logEvent(AnalyticsScreen.STORES_MAP);
                break;
            case 1:
                Analytics.logEvent(AnalyticsScreen.STORES_LIST);
                break;
        }
        selectTab(tab);
    }

    /**
     * Request code 2 is the one onActivityResult treats as a city choice.
     */
    private void openCityChooser(Void ignored) {
        CityChooseActivity.startForResult(this, 2);
    }

    private Completable updateMap(List<Store> list) {
        // Converts the controller's one-item Observable into a Completable, so flatMapCompletable
        // handles each list once the map and clusterer are ready.
        return Completable.fromObservable(sections.get(0).loadStores(list));
    }
    private Completable updateList(List<Store> list) {
        return Completable.fromObservable(sections.get(1).loadStores(list));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replaced with a new instance so that views created later have a fresh container to add
        // to.
        subscriptions.b();
        subscriptions = new b.b.b.a_2();
        ((MainActivity) getActivity()).setToolbarShadowVisible(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location request runs only on a first creation; after a restore the presenter is not
        // asked again here.
        if (savedInstanceState == null) presenter.requestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from startIntentSender and triggers a fresh location request. Code
        // 2 comes from the city chooser, and its city id (-1 if the extra is missing) reloads both
        // the city and its stores.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) presenter.requestLocation();
            else if (requestCode == 2) {
                selectedCityId = data.getLongExtra("extra_city_id", -1);
                presenter.loadCity(selectedCityId);
                presenter.loadStores(selectedCityId);
            }
        }
    }

    /**
     * Presenter messages are ignored on this screen.
     */
    @Override public void showMessage(String message) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.b();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume logs a screen event for the current tab, then has the presenter subscribe and
        // reload the city and stores for selectedCityId.
        switch (currentTab) {
            case 0:
                Analytics.logEvent("экран_КартаМагазинов");
                break;
            case 1:
                Analytics.logEvent("экран_СписокМагазинов");
                break;
        }

        presenter.subscribe();
        presenter.loadCity(selectedCityId);
        presenter.loadStores(selectedCityId);
    }

    @Override
    public void onPause() {
        // Unsubscribing here pairs with the presenter.subscribe() call in onResume.
        presenter.unsubscribe();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_check_order, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_view).getActionView();
        searchView.setQueryHint(getString(R.string.hint_search_store));
        searchView.setQuery("", false);

        // Search flow: repeated identical text is dropped, the text waits 250 ms to settle, and
        // nothing runs until a store list exists. switchMap drops any older search still running
        // when newer text arrives. Results go to storesSubject, so the map and list both show the
        // matches while the full list in stores stays as it was.
        com.c.a.b.a.a.a_2.a(searchView)
                .distinctUntilChanged()
                .map(CharSequence::toString)
                .debounce(250, TimeUnit.MILLISECONDS)
                .filter(this::hasStores)
                .switchMap(this::searchStores)
                .compose(a(com.f.a.a.b_2.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::publishStores);
    }

    /**
     * Lets queries through only after showStores has delivered a list at least once.
     */
    private Boolean hasStores(String query) { return stores != null; }

    /**
     * Always filters the full list rather than the last result. An empty query matches every store
     * because every string contains "".
     */
    private Observable<List<Store>> searchStores(String query) {
        return Observable.from(stores)
                .filter(store -> matchesQuery(query, store))
                .toList();
    }

    /**
     * Matching ignores case. Address is required, because toLowerCase is called on it without a
     * null check, while the metro station is optional. For example, the query "Len" matches a
     * store whose station is "Lenina" even if its address does not contain it.
     */
    private static Boolean matchesQuery(String query, Store store) {
        String filter = query.toLowerCase();
        String address = store.getAddress();
        String station = store.getMetroStation();
        return address.toLowerCase().contains(filter) ||
                (station != null && station.toLowerCase().contains(filter));
    }

    private void publishStores(List<Store> list) { storesSubject.onNext(list); }


    /**
     * Shows the controller whose index equals tab and hides every other one, so tab 0 shows only
     * the map and tab 1 only the list.
     */
    private void selectTab(int tab) {
        for (int i = 0; i < sections.size(); i++) {
            SectionController controller = sections.get(i);
            if (i == tab) controller.showList();
            else controller.hideList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onViewCreated reads back.
        outState.putLong("state_selected_city_id", selectedCityId);
        outState.putInt("state_current_tab", currentTab);
    }

    /**
     * Used only in mode 2, where a list tap reports the store id and name.
     */
    public interface StoreSelectionListener {
        void onStoreChosen(long storeId, String addressText);
    }

    @Override
    public void setPresenter(StoresContract.StoresPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void selectCity(City city) {
        citySection.setCity(city);
    }

    @Override
    public void showStores(List<Store> stores) {
        // The list is kept as the full set for searching before being emitted to both the map and
        // the list.
        this.stores = stores;
        storesSubject.onNext(stores);
    }

    @Override
    public void setLoading(boolean active) {
        // Finishing a load collapses the state row. ListController.loadStores then decides whether
        // the empty message is needed.
        if (active) stateSection.showLoading();
        else stateSection.collapse();
    }

    @Override
    public void hideEmptyState() {
        stateSection.collapse();
    };

    @Override
    public void refresh() {
        reload();
    }

    /**
     * Request code 1 sends the result back to onActivityResult, which repeats the location request
     * after success. A failure to send is only printed.
     */
    @Override
    public void startIntentSender(IntentSender intent) {
        try {
            startIntentSenderForResult(intent, 1, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLocation(Location location) {
        // The location is handed to the list section; the map tracks the user through its own
        // location layer.
        storesSection.setLocation(location);
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter gets this fragment as its view, plus the stores repository, a location
        // source built from this fragment, and the cities repository.
        return new StoresPresenterImpl(this,
                RepositoryProvider.provideStoresRepository(context),
                RepositoryProvider.provideLocationSource(this),
                RepositoryProvider.provideCitiesRepository(context));
    }

    /**
     * Drives the RecyclerView tab: it fills the store rows, picks the state row, and turns row
     * taps into favourite choices, listener calls, or a jump to the map.
     */
    private class ListController implements SectionController {

        @Override
        public void showList() {
            if (storesRV != null) storesRV.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideList() {
            if (storesRV != null) storesRV.setVisibility(View.GONE);
        }

        @Override
        public Observable<Void> loadStores(List<Store> list) {
            storesSection.setStores(list);
            if (list != null && !list.isEmpty()) stateSection.collapse();
            else stateSection.showEmpty();
            return Observable.just(null);
        }

        @Override
        public Observable<Store> storeClicks() {
            return storesSection.storeClicks().doOnNext(this::handleClick);
        }

        /**
         * Mode 0 asks the presenter to save the favourite store, and mode 2 hands id and name to
         * the listener. Mode 1 does nothing on a row tap.
         */
        private void handleClick(Store store) {
            switch (mode) {
                case 0:
                    presenter.chooseFavoriteStore(store.getId());
                    break;
                case 2:
                    listener.onStoreChosen(store.getId(), store.getName());
                    break;
            }
        }

        @Override
        public Observable<Store> storeSelections() {
            return storesSection.locationClicks().doOnNext(this::handleSelect);
        }

        /**
         * Sends a one-store list only to the map and switches to tab 0. populateMarkers then sees
         * a list of size 1, centres the camera on it and opens its details.
         */
        private void handleSelect(Store store) {
            Analytics.logEvent(AnalyticsScreen.STORE_SHOW_ON_MAP);
            storesPublisher.onNext(Collections.singletonList(store));
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Drives the map tab. It holds the clusterer, the marker selection and the last marker
     * locations, and it fills the details bottom sheet when a marker is selected.
     */
    private class MapController implements SectionController, UserLocationObjectListener {

        private ClusterRenderer renderer;
        private Single<ClusterController<StoreMarker>> clusterSingle;
        private Single<MapView> mapSingle;
        private StoreMarker selectedMarker = null;
        private List<StoreMarker> markers = new ArrayList<>();
        private List<Point> locations = new ArrayList<>();

        /**
         * Both Singles are cached, so every loadStores and click stream shares one ready map and
         * one clusterer. The user location layer and its button are enabled only when fine or
         * coarse location permission is already granted.
         */
        public MapController() {
            mapView.getMap().getUserLocationLayer().setObjectListener(this);
            mapSingle = RxMapHelper.mapReady(mapView).cache();
            // Thanks to cache, buildClusterer runs only on the first subscription, which also sets
            // renderer.
            clusterSingle = Single.just(mapView).map(this::buildClusterer).cache();
            if (ActivityCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                userLocation.setVisibility(View.GONE);
            else {
                mapView.getMap().getUserLocationLayer().setEnabled(true);
                userLocation.setVisibility(View.VISIBLE);
            }
            plus.setOnClickListener(this::zoomIn);
            minus.setOnClickListener(this::zoomOut);
            userLocation.setOnClickListener(this::moveToUserLocation);
        }

        /**
         * Also sets the renderer field that selectMarker and the sheet callback use, so those need
         * the clusterer to have been built first.
         */
        private ClusterController<StoreMarker> buildClusterer(MapView map) {
            ClusterController<StoreMarker> clusterer =
                    new ClusterController<>(getContext(), mapView);
            renderer = new ClusterRenderer(getContext(), mapView, clusterer);
            clusterer.setRenderer(renderer);
            return clusterer;
        }

        /**
         * Keeps the current target, adds one zoom level, and resets the other two camera values to
         * 0, with a half-second smooth animation.
         */
        private void zoomIn(View view) {
            Animation smooth = new Animation(Animation.Type.SMOOTH, 0.5f);

            mapView.getMap().move(
                new CameraPosition(
                    mapView.getMap().getCameraPosition().getTarget(),
                    mapView.getMap().getCameraPosition().getZoom() + 1, 0, 0),
                smooth, null);
        }

        /**
         * Same as zoomIn, but one zoom level out.
         */
        private void zoomOut(View view) {
            Animation smooth = new Animation(Animation.Type.SMOOTH, 0.5f);

            mapView.getMap().move(
            new CameraPosition(
                mapView.getMap().getCameraPosition().getTarget(),
                mapView.getMap().getCameraPosition().getZoom() - 1, 0, 0),
                smooth, null);
        }

        /**
         * Does nothing until the location layer has a position. Otherwise it flies there at zoom
         * 15 over a 2-second animation.
         */
        private void moveToUserLocation(View view) {
            if (mapView.getMap().getUserLocationLayer().cameraPosition() != null) {
                mapView.getMap().move(new CameraPosition(mapView.getMap().getUserLocationLayer()
                                .cameraPosition().getTarget(), 15, 0, 0),
                        new Animation(Animation.Type.SMOOTH, 2), null);
            }
        }

        /**
         * Resumes the map and MapKit lifecycle and refits the camera to all markers, unless a
         * single selected store is on show.
         */
        @Override
        public void showList() {
            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
                mapControls.setVisibility(View.VISIBLE);
                bottomSheet.setVisibility(View.VISIBLE);
                terms.setVisibility(View.VISIBLE);
                mapView.onStart();
                MapKitFactory.getInstance().onStart();
                if (!singleStoreShown) fitMarkers(locations);
            }
            // A new sheet callback is set on every show. When the sheet hides, it clears the
            // marker highlight and re-emits the full stores list, which redraws the map and the
            // list without any search or single-store filter.
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        if (selectedMarker != null) {
                            selectedMarker.setSelected(false);
                            renderer.updateMarker(selectedMarker);
                            selectedMarker = null;
                        }

                        // Show the full store list again once the sheet is hidden
                        storesSubject.onNext(stores);
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

        @Override
        public void hideList() {
            if (mapView != null) {
                mapView.setVisibility(View.GONE);
                mapControls.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);
                terms.setVisibility(View.GONE);
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                mapView.onStop();
                MapKitFactory.getInstance().onStop();
            }
        }

        /**
         * The ready MapView is only awaited and not used; rendering needs just the clusterer.
         */
        private Void renderStores(List<Store> list, MapView v, ClusterController<StoreMarker> c) {
            return populateMarkers(c, list);
        }

        @Override
        public Observable<Void> loadStores(List<Store> list) {
            // zip waits until both the map is ready and the clusterer exists, then redraws the
            // markers for this list.
            return Single.zip(mapSingle, clusterSingle,
                    (v, c) -> renderStores(list, v, c))
                    .toObservable();
        }

        @Override public Observable<Store> storeClicks() {
            // Marker taps are paired with the ready map. Each tap logs an event, highlights the
            // marker and opens its details before the store is emitted.
            return clusterSingle
                    .flatMapObservable(RxMapHelper::markerClicks)
                    .withLatestFrom(mapSingle.toObservable(), this::onMarkerClicked);
        }

        private Store onMarkerClicked(StoreMarker cluster, MapView map) {
            Analytics.logEvent(AnalyticsScreen.STORE_MARKER_CLICK);
            selectMarker(cluster);
            showStoreDetails(cluster.getStore());
            return cluster.getStore();
        }

        @Override public Observable<Store> storeSelections() {
            return null;
        }

        /**
         * Tapping the marker that is already selected changes nothing. Otherwise the old marker is
         * un-highlighted and redrawn before the new one is highlighted.
         */
        private void selectMarker(StoreMarker cluster) {
            if (selectedMarker != null) {
                if (selectedMarker == cluster) return;
                selectedMarker.setSelected(false);
                renderer.updateMarker(selectedMarker);
            }
            selectedMarker = cluster;
            selectedMarker.setSelected(true);
            renderer.updateMarker(selectedMarker);
        }

        /**
         * Fills the bottom sheet from one store and expands it. Brand, metro and schedule rows are
         * hidden when their text is empty, while phone is blanked instead of hidden.
         */
        public void showStoreDetails(Store store) {
            String brand = store.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                brandSheet.setText(brand);
                brandSheet.setVisibility(View.VISIBLE);
            } else brandSheet.setVisibility(View.GONE);
            mapSheetAddress.setText(store.getAddress());
            mapSheetAddress.setPaintFlags(
                    mapSheetAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            String station = store.getMetroStation();
            if (!TextUtils.isEmpty(station)) {
                metroSheet.setText(station);
                metroSheet.setVisibility(View.VISIBLE);
                // mutate() keeps the colour tint on this drawable instance, so setting the line
                // colour here leaves other uses of the resource untinted.
                Drawable icon = ContextCompat.getDrawable(
                        getActivity(), R.drawable.metro).mutate();
                icon.setColorFilter(
                        store.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
                metroSheet.setCompoundDrawablesWithIntrinsicBounds(
                        icon, null, null, null);
            } else metroSheet.setVisibility(View.GONE);

            String phone = store.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                mapSheetPhone.setText(phone);
                Linkify.addLinks(mapSheetPhone,
                        Patterns.PHONE, "tel:",
                        Linkify.sPhoneNumberMatchFilter,
                        Linkify.sPhoneNumberTransformFilter);
            } else mapSheetPhone.setText("");

            // A non-null day of week chooses the day-based schedule text; otherwise the plain
            // schedule is used if it is not empty. The result is shown as HTML.
            String schedule = "";
            if (store.getDayOfWeek() != null) schedule = store.getScheduleDays();
            else if (!TextUtils.isEmpty(store.getSchedule())) schedule = store.getSchedule();
            if (!TextUtils.isEmpty(schedule)) {
                mapSheetSchedule.setText(Html.fromHtml(schedule));
                mapSheetSchedule.setVisibility(View.VISIBLE);
            } else mapSheetSchedule.setVisibility(View.GONE);

            isCashlessSheet.setText(store.isCashless() ?
                    getString(R.string.pay_method_cashes) :
                    getString(R.string.pay_method_not_cashes));

            // The route button is shown only in mode 1, and only for a store whose latitude and
            // longitude are both non-zero.
            routeSheet.setVisibility(mode == 1 &&
                    store.getLatitude() != 0.0 && store.getLongitude() != 0.0 ?
                    View.VISIBLE : View.GONE);
            routeSheet.setOnClickListener(v -> openRoute(store, v));

            d.a.a.a.a_2 l = new d.a.a.a.a_2(getActivity());
            // Distance is looked up only when fine or coarse location permission is granted.
            // onErrorResumeNext(Observable.empty()) turns any error into completion, so on failure
            // the distance view keeps its previous text.
            if (ActivityCompat.checkSelfPermission(getActivity(), permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED)
            l.a().onErrorResumeNext(Observable.empty())
                    .subscribe(location -> showDistance(store, location));
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        /**
         * Opens any app that handles a geo URI, with the store's coordinates as the query, for
         * example "geo:0,0?q=55.75,37.62".
         */
        private void openRoute(Store store, View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + store.getLatitude() + "," + store.getLongitude()));
            startActivity(intent);
        }

        /**
         * distanceTo returns metres. Values over 1000 are turned into kilometres before rounding:
         * 1530 m becomes 2 in the kilometre unit, and 999 m or exactly 1000 m stay in metres.
         */
        private void showDistance(Store store, Location location) {
            Location loc = new Location("");
            loc.setLatitude(store.getLatitude());
            loc.setLongitude(store.getLongitude());
            double dist = location.distanceTo(loc);
            String unit = "м";
            if (dist > 1000) {
                dist = dist / 1000;
                unit = "км";
            }
            distance.setText(String.format("%s %s", Math.round(dist), unit));
        }

        /**
         * Every camera move while a marker is selected hides the sheet. The sheet callback then
         * clears the selection and restores the full list.
         */
        Observable<Point> locationUpdates() {
            return mapSingle.flatMapObservable(RxMapHelper::cameraMoves).doOnNext(this::onLocationChanged);
        }

        private void onLocationChanged(Point point) {
            if (selectedMarker != null) {
                collapseSheet();
                singleStoreShown = false;
            }
        }

        /**
         * Resets the sheet, selection, markers and locations, and then rebuilds them. Stores with
         * a zero latitude or longitude get no marker. The single-store branch checks list.size(),
         * so a one-store list whose store lacks coordinates still sets singleStoreShown while
         * nothing is selected or fitted.
         */
        private Void populateMarkers(ClusterController<StoreMarker> clusterer, List<Store> list) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            selectedMarker = null;
            markers.clear();
            clusterer.clearItems();
            locations.clear();
            StoreMarker last = null;
            for (Store store : list) {
                if (!(store.getLatitude() == 0 || store.getLongitude() == 0)) {
                    last = new StoreMarker(store);
                    markers.add(last);
                    locations.add(new Point(store.getLatitude(), store.getLongitude()));
                }
            }
            clusterer.addItems(markers);
            clusterer.cluster();

            // Check only one marker at data set:
            // if there is only one marker -> move camera to just one point
            if (list.size() == 1) {
                singleStoreShown = true;

                fitMarkers(locations);
                if (last != null) {
                    selectMarker(last);
                    showStoreDetails(last.getStore());
                }
            } else singleStoreShown = false;

            return null;
        }

        /**
         * One point is centred, shifted by shiftCenter, at zoom 14. Two or more are fitted to a
         * bounding box that also includes the user's position if known, and one zoom level is
         * subtracted to leave a margin around the edges.
         */
        private void fitMarkers(List<Point> points) {
            if (!points.isEmpty()) {
                if (points.size() == 1)
                    mapView.getMap().move(new CameraPosition(
                            shiftCenter(points.get(0)), 14, 0, 0),
                            new Animation(Animation.Type.SMOOTH, 0.5f),
                            null);
                else {
                    BoundsHelper helper = new BoundsHelper(points);
                    if (mapView.getMap().getUserLocationLayer().cameraPosition() != null)
                        helper.include(mapView.getMap().getUserLocationLayer().cameraPosition().getTarget());
                    CameraPosition pos = mapView.getMapWindow().getMap()
                            .cameraPosition(helper.toBoundingBox());
                    mapView.getMap().move(
                            new CameraPosition(pos.getTarget(), (float) (pos.getZoom() - 1), 0, 0),
                            new Animation(Animation.Type.SMOOTH, 2), null);
                }
            }
        }

        /**
         * Replaces the default user location icons. The arrow uses RotationType.ROTATE so it turns
         * with the reported heading.
         */
        @Override
        public void onObjectAdded(@NonNull UserLocationView userLocationView) {
            userLocationView.getArrow().setIcon(
                    ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_arrow));
            userLocationView.getArrow().setIconStyle(
                    new IconStyle(null, RotationType.ROTATE, null, null, null, null, null));

            userLocationView.getPin().setIcon(ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_pin));
        }

        @Override
        public void onObjectRemoved(@NonNull UserLocationView userLocationView) {

        }

        @Override
        public void onObjectUpdated(@NonNull UserLocationView userLocationView, @NonNull ObjectEvent objectEvent) {

        }
    }

    // Moves the camera target south so the point stays visible above the bottom sheet
    private Point shiftCenter(Point point) {
        // The divisor is 3 when the sheet is taller than half the map, and 2 otherwise. For
        // example, a 1000 px map with a 600 px sheet gives 1000 - 1200 < 0, so 3 is used and the
        // offset is smaller.
        int divisor = (mapView.getHeight() - bottomSheet.getHeight() * 2) < 0 ? 3 : 2;
        return new Point(point.getLatitude() - 0.007048295035524177 / divisor,
                point.getLongitude());
    }

    /**
     * Hiding the sheet, rather than collapsing it, fires the STATE_HIDDEN callback that clears the
     * selection.
     */
    private void collapseSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The shared contract for the two tabs: visibility toggling, loading a store list, and streams
     * of taps and selections that the fragment subscribes to in onViewCreated.
     */
    interface SectionController {
        void showList();
        void hideList();
        Observable<Void> loadStores(List<Store> list);
        Observable<Store> storeClicks();
        Observable<Store> storeSelections();
    }
}
