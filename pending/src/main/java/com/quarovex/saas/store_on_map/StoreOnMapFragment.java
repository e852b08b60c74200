/*
 * Shows one store on a Yandex MapKit map, with a bottom sheet that lists its details. In onResume
 * the presenter is subscribed and asked to load the store id from the arguments. It answers
 * through showStore, which pushes a one-element list into storesSubject. The subject's flatMap
 * hands that list to MapController.updateStores, which waits for the cached map-ready and
 * clusterer singles, rebuilds the markers, moves the camera and opens the sheet. Marker taps reach
 * the same selection and sheet code through selectedStoreEvents, and hiding the sheet clears the
 * selection.
 */
package com.quarovex.saas.store_on_map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarovex.cluster.ClusterController;
import com.quarovex.saas.BaseFragment;
import com.quarovex.saas.MainActivity;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.PresenterProvider;
import com.quarovex.saas.rx.RxMapHelper;
import com.quarovex.saas.util.BoundsHelper;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.RepositoryProvider;
import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.store_on_map.StoreOnMapMvp.StoreOnMapContract;
import com.quarovex.saas.store_on_map.StoreOnMapMvp.StoreOnMapPresenter;
import com.quarovex.saas.ui.ClusterRenderer;
import com.quarovex.saas.ui.StoreMarker;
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
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;

public class StoreOnMapFragment extends BaseFragment implements
        PresenterProvider, StoreOnMapContract {

    @BindView protected MapView mapView;
    @BindView protected ConstraintLayout mapControls;
    @BindView protected ImageView userLocation;
    @BindView protected ImageView plus;
    @BindView protected ImageView minus;
    @BindView protected View bottomSheet;
    @BindView protected TextView brandSheet;
    @BindView protected TextView mapSheetAddress;
    @BindView protected TextView metroSheet;
    @BindView protected TextView mapSheetPhone;
    @BindView protected TextView mapSheetSchedule;
    @BindView protected TextView isCashlessSheet;
    @BindView protected TextView distance;
    @BindView protected ImageView routeSheet;
    private StoreOnMapPresenter presenter;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private MapController mapController;
    /**
     * Keeps presenter callbacks apart from map readiness: showStore can emit before the map is
     * ready, and the flatMap waits on the cached singles. A PublishSubject drops items sent before
     * it has a subscriber, so the subscription in onViewCreated has to exist before onResume
     * triggers loadStore.
     */
    private PublishSubject<List<Store>> storesSubject = PublishSubject.create();

    /**
     * The id is stored under "ARGS_STORE_ID", the same key onResume reads, so both sides must use
     * the same key.
     */
    public static StoreOnMapFragment newInstance(long storeId) {
        Bundle args = new Bundle();
        args.putLong("ARGS_STORE_ID", storeId);

        StoreOnMapFragment fragment = new StoreOnMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.stores_fragment;
    }

    @Override public CharSequence getTitle(Context context, int position) {
        return context.getString(R.string.label_store_on_map);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // The key is set and the factory initialized before super.onCreate, so that happens before
        // the layout holding the MapView is inflated.
        MapKitFactory.setApiKey("YOUR_YANDEX_MAPKIT_API_KEY");
        MapKitFactory.initialize(getContext());

        super.onCreate(savedInstanceState);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sheet starts hidden; only renderStores (for a single store) or a marker tap expands
        // it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // MapController's constructor reads the bound map, control and sheet views, so it is
        // created here, once they are set.
        mapController = new MapController();
        mapController.show();

        // The subscription exists only for its side effects: onMarkerClicked does the selection
        // and sheet work inside the combining function, and the emitted Store is not used.
        mapController.selectedStoreEvents()
                .compose(bindToLifecycle())
                .subscribe();

        // Each list starts a new zip of the two cached singles, so every list after the first
        // renders without waiting for the map again.
        storesSubject
                .flatMap(this::loadStores)
                .compose(bindToLifecycle())
                .subscribe();

        ((MainActivity)getActivity()).setNavigationVisible(false);
    }

    /**
     * Kept as a method so the subject can pass it to flatMap as a method reference.
     */
    private Observable loadStores(List<Store> stores) {
        return mapController.updateStores(stores);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        // This runs on every resume, so coming back to the fragment reloads the store, re-renders
        // it and reopens the sheet.
        presenter.loadStore(getArguments().getLong("ARGS_STORE_ID"));
    }

    @Override
    public void onPause() {
        // Pairs with presenter.subscribe in onResume.
        presenter.unsubscribe();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the onStart calls in MapController.show; nothing is stopped when the map field
        // is already null.
        if (mapView != null) {
            mapView.onStop();
            MapKitFactory.getInstance().onStop();
        }
        super.onDestroyView();
        ((MainActivity)getActivity()).setNavigationVisible(true);
    }

    /**
     * onResume and onPause both call the presenter, so this must have run before the first
     * onResume.
     */
    @Override public void setPresenter(StoreOnMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void showStore(Store store) {
        // The map code works on lists, so the one store is wrapped as a single-element list.
        storesSubject.onNext(Collections.singletonList(store));
    }

    @Override public Presenter createPresenter(Context context) {
        return new StoreOnMapPresenterImpl(this,
                RepositoryProvider.provideStoresRepository(context),
                RepositoryProvider.provideLifecycle(this),
                RepositoryProvider.provideSettings(context)
        );
    }

    /**
     * Owns all map state: the markers, the current selection, and the cached singles that make map
     * work wait until the map and clusterer exist.
     */
    private class MapController implements UserLocationObjectListener{
        private ClusterRenderer clusterer;
        /**
         * Collects the coordinates of the markers that renderStores places; it is cleared on every
         * render.
         */
        private List<Point> points = new ArrayList<>();
        /**
         * At most one marker is selected at a time; it is null while the sheet is hidden or after
         * a re-render.
         */
        private StoreMarker selectedStoreMarker = null;
        private List<StoreMarker> storeMarkers = new ArrayList<>();
        private Single<MapView> mapViewSingle;
        private Single<ClusterController<StoreMarker>> clusterSingle;

        public MapController() {
            mapView.getMap().getUserLocationLayer().setObjectListener(this);

            // cache() makes every subscriber share one map-ready result, and one ClusterController
            // below; without it, each updateStores call would build a new clusterer.
            this.mapViewSingle = RxMapHelper.mapReady(mapView)
                    .cache();

            this.clusterSingle = Single.just(mapView)
                    .map(this::createClusterer)
                    .cache();

            // The location button and layer are enabled when either fine or coarse location is
            // granted; with neither, the button is hidden and the layer stays off.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                userLocation.setVisibility(View.GONE);
            } else {
                mapView.getMap().getUserLocationLayer().setEnabled(true);
                userLocation.setVisibility(View.VISIBLE);
            }

            plus.setOnClickListener(this::zoomIn);
            minus.setOnClickListener(this::zoomOut);
            userLocation.setOnClickListener(this::moveToUserLocation);
        }

        /**
         * Builds on the fragment's mapView; the parameter is not read. It stores the renderer in
         * clusterer, which selectMarker and the sheet callback use, so those depend on
         * clusterSingle having run.
         */
        private ClusterController<StoreMarker> createClusterer(MapView mapView) {
            ClusterController<StoreMarker> mapController = new ClusterController<>(getContext(), StoreOnMapFragment.this.mapView);
            this.clusterer = new ClusterRenderer(getContext(), StoreOnMapFragment.this.mapView, mapController);
            mapController.setRenderer(clusterer);
            return mapController;
        }

        private void zoomIn(View view) {
            // Moves one zoom level in, for example 14 to 15, keeping the target and resetting
            // azimuth and tilt to 0.
            mapView.getMap().move(
                    new CameraPosition(
                            mapView.getMap().getCameraPosition().getTarget(),
                            mapView.getMap().getCameraPosition().getZoom() + 1,
                            0,
                            0),
                    new Animation(Animation.Type.SMOOTH, 0.5f),
                    null
            );
        }

        private void zoomOut(View view) {
            // The same as zoomIn, but one level out, for example 14 to 13.
            mapView.getMap().move(
                    new CameraPosition(
                            mapView.getMap().getCameraPosition().getTarget(),
                            mapView.getMap().getCameraPosition().getZoom() - 1,
                            0,
                            0),
                    new Animation(Animation.Type.SMOOTH, 0.5f),
                    null
            );
        }

        private void moveToUserLocation(View view) {
            // Does nothing until the location layer reports a camera position; after that it flies
            // to zoom 15 over 2 seconds.
            if (mapView.getMap().getUserLocationLayer().cameraPosition() != null) {
                mapView.getMap().move(
                        new CameraPosition(mapView.getMap().getUserLocationLayer().cameraPosition().getTarget(), 15, 0, 0),
                        new Animation(Animation.Type.SMOOTH, 2), null
                );
            }
        }

        public void show() {
            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
                mapControls.setVisibility(View.VISIBLE);
                bottomSheet.setVisibility(View.VISIBLE);
                mapView.onStart();
                MapKitFactory.getInstance().onStart();
             }
            // Whether the user swipes the sheet away or renderStores hides it, the selected marker
            // is redrawn unselected and forgotten.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        if (selectedStoreMarker != null) {
                            selectedStoreMarker.setSelected(false);
                            clusterer.updateMarker(selectedStoreMarker);
                            selectedStoreMarker = null;
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

        private Void updateMarkers(List<Store> stores, MapView mapView, ClusterController<StoreMarker> clusterController) {
            return renderStores(clusterController, stores);
        }

        public Observable<Void> updateStores(List<Store> stores) {
            // The zip waits for both the map and the clusterer. updateMarkers returns null as a
            // Void, so the single emission only signals that rendering is done.
            return Single.zip(mapViewSingle, clusterSingle, (mapView, clusterController) -> updateMarkers(stores, mapView, clusterController)).toObservable();
        }

        public Observable<Store> selectedStoreEvents() {
            // Clicks come from the cached clusterer. withLatestFrom drops any click that arrives
            // before mapViewSingle has emitted.
            return clusterSingle
                    .flatMapObservable(RxMapHelper::markerClicks)
                    .withLatestFrom(mapViewSingle.toObservable(), this::onMarkerClicked);
        }

        private Store onMarkerClicked(StoreMarker storeMarker, MapView mapView) {
            selectMarker(storeMarker);
            showStoreDetails(storeMarker.getStore());
            return storeMarker.getStore();
        }

        private void selectMarker(StoreMarker storeMarker) {
            if (selectedStoreMarker != null) {
                // Tapping the marker that is already selected returns early; otherwise the
                // previous marker is cleared first, so only one stays highlighted.
                if (selectedStoreMarker == storeMarker) return;
                //remove select
                selectedStoreMarker.setSelected(false);
                clusterer.updateMarker(selectedStoreMarker);
            }
            selectedStoreMarker = storeMarker;
            selectedStoreMarker.setSelected(true);
            clusterer.updateMarker(selectedStoreMarker);
        }

        /**
         * Fills every sheet row from the store. The brand, metro and schedule rows are hidden when
         * empty, while the phone row is blanked but stays visible.
         */
        public void showStoreDetails(Store store) {
            String brand = store.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                brandSheet.setText(brand);
                brandSheet.setVisibility(View.VISIBLE);
            } else {
                brandSheet.setVisibility(View.GONE);
            }

            mapSheetAddress.setText(store.getAddress());
            // The underline flag is OR'd into the existing flags, so repeated calls leave them
            // unchanged.
            mapSheetAddress.setPaintFlags(mapSheetAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            String metro = store.getMetroStation();
            if (!TextUtils.isEmpty(metro)) {
                metroSheet.setText(metro);
                metroSheet.setVisibility(View.VISIBLE);
                // mutate() keeps the tint on this copy, so other users of the metro drawable are
                // not recolored.
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.metro).mutate();
                drawable.setColorFilter(store.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
                metroSheet.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                metroSheet.setVisibility(View.GONE);
            }

            String phone = store.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                mapSheetPhone.setText(phone);
                Linkify.addLinks(mapSheetPhone, Patterns.PHONE, "tel:",
                        Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            } else {
                mapSheetPhone.setText("");
            }
            // Each emission from this subscription on the phone view is passed to callStore
            // together with this store.
            com.c.a.c.a_2.a(mapSheetPhone)
               .compose(bindToLifecycle())
               .subscribe(v-> callStore(store, v));

            // When getDayOfWeek is non-null, getScheduleDays is used; otherwise getSchedule is
            // used if it is non-empty. The result is rendered as HTML.
            String schedule = "";
            if (store.getDayOfWeek() != null) {
                schedule = store.getScheduleDays();
            } else if (!TextUtils.isEmpty(store.getSchedule())) {
                schedule = store.getSchedule();
            }
            if (!TextUtils.isEmpty(schedule)) {
                mapSheetSchedule.setText(Html.fromHtml(schedule));
                mapSheetSchedule.setVisibility(View.VISIBLE);
            } else {
                mapSheetSchedule.setVisibility(View.GONE);
            }

            String payMethod = store.isCashless() ? getString(R.string.pay_method_cashes) : getString(R.string.pay_method_not_cashes);
            isCashlessSheet.setText(payMethod);

            // The route button is hidden when either coordinate is exactly 0, the same rule
            // renderStores uses to skip stores.
            routeSheet.setVisibility(store.getLatitude() == 0 || store.getLongitude() == 0 ? View.GONE : View.VISIBLE);
            routeSheet.setOnClickListener(v -> openRoute(store, v));

            d.a.a.a.a_2 rxLocation = new d.a.a.a.a_2(getActivity());

            // A location request is made only with a location permission. Errors turn into an
            // empty stream, so the distance text is simply not updated.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                rxLocation.a()
                          .onErrorResumeNext(Observable.empty())
                          .subscribe(location -> showDistance(store, location));
            }

            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        /**
         * The array holding CALL_PHONE is passed to b on an object built from the activity, and
         * each emitted Boolean goes to dialPhone.
         */
        private void callStore(Store store, Void v) {
            new com.e.a.b_2(getActivity())
                    .b(new String[]{Manifest.permission.CALL_PHONE})
                    .subscribe(b -> dialPhone(store, b));
        }

        private void dialPhone(Store store, Boolean b) {
            // Dials only when the emitted flag is true and the store has a phone. ACTION_CALL
            // places the call directly and needs CALL_PHONE.
            String phone = store.getPhone();
            if (b && phone != null && !phone.trim().isEmpty()) {
                String number = "tel:" + store.getPhone().trim();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(number));
                startActivity(callIntent);
            }
        }

        private void openRoute(Store store, View view) {
            // The coordinates become the query of a geo URI, for example 55.75 and 37.61 give
            // "geo:0,0?q=55.75,37.61", and ACTION_VIEW lets an installed map app resolve it.
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + store.getLatitude() + "," + store.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(mapIntent);
        }

        private void showDistance(Store store, Location location) {
            Location storeLocation = new Location("");
            storeLocation.setLatitude(store.getLatitude());
            storeLocation.setLongitude(store.getLongitude());

            // distanceTo gives meters; values over 1000 switch to kilometers. For example, 2400 m
            // becomes 2.4 and rounds to "2" with the kilometer unit, 1000 stays "1000" in meters,
            // and 999.6 rounds to "1000" in meters.
            double distanceMeters = location.distanceTo(storeLocation);
            String unit = "м";

            if (distanceMeters > 1000){
                distanceMeters /= 1000.0;
                unit = " км";
            }
            distance.setText(String.format("%s %s", String.valueOf(Math.round(distanceMeters)), unit));
        }

        private Void renderStores(ClusterController<StoreMarker> clusterController, List<Store> storeList) {
            // Resets the sheet, the selection and all markers before adding the new ones, so no
            // stale marker stays selected.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            selectedStoreMarker = null;
            storeMarkers.clear();

            clusterController.clearItems();
            points.clear();

            StoreMarker lastMarker = null;
            for (Store store : storeList) {
                // A store with either coordinate exactly 0 gets no marker.
                if (store.getLatitude() == 0 || store.getLongitude() == 0)
                    continue;
                lastMarker = new StoreMarker(store);
                storeMarkers.add(lastMarker);
                points.add(new Point(store.getLatitude(), store.getLongitude()));
            }

            // Markers are added first and then clustered in one pass.
            clusterController.addItems(storeMarkers);
            clusterController.cluster();

            // A single store gets the camera and is selected automatically. lastMarker is null
            // when that store was skipped for zero coordinates; then the camera stays and nothing
            // is selected.
            if (storeList.size() == 1) {
                if (lastMarker != null) {
                    moveCameraToPoints(Collections.singletonList(new Point(storeList.get(0).getLatitude(), storeList.get(0).getLongitude())));
                    selectMarker(lastMarker);
                    showStoreDetails(lastMarker.getStore());
                }
            }
            return null;
        }

        private void moveCameraToPoints(List<Point> points) {
            // One point is centred at zoom 14, shifted by shiftCenterAboveSheet. Several points
            // are fitted to their bounding box, widened to include the user's position when known,
            // then zoomed one level further out.
            if (!points.isEmpty()) {
                if (points.size() == 1) {
                    mapView.getMap().move(
                            new CameraPosition(shiftCenterAboveSheet(points.get(0)), 14, 0, 0),
                            new Animation(Animation.Type.SMOOTH, 0.5f), null);
                } else {
                    BoundsHelper boundsHelper = new BoundsHelper(points);
                    if (mapView.getMap().getUserLocationLayer().cameraPosition() != null) {
                        boundsHelper.include(mapView.getMap().getUserLocationLayer().cameraPosition().getTarget());
                    }
                    CameraPosition newPosition = mapView.getMapWindow().getMap().cameraPosition(boundsHelper.toBoundingBox());
                    mapView.getMap().move(new CameraPosition(newPosition.getTarget(),
                                    (float) (newPosition.getZoom() - 1.), 0, 0),
                            new Animation(Animation.Type.SMOOTH, 2), null);
                }
            }
        }

        @Override
        public void onObjectAdded(@NonNull UserLocationView userLocationView) {
            // The arrow is set to rotate, so it turns with the user's heading; the pin icon is
            // used when no heading is shown.
            userLocationView.getArrow().setIcon(
                    ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_arrow));
            userLocationView.getArrow().setIconStyle(new IconStyle().setRotationType(RotationType.ROTATE));
            userLocationView.getPin().setIcon(
                    ImageProvider.fromResource(getContext(), R.drawable.ic_user_location_pin));
        }

        @Override
        public void onObjectRemoved(@NonNull UserLocationView view) {
        }

        @Override
        public void onObjectUpdated(@NonNull UserLocationView view, @NonNull ObjectEvent event) {
        }
    }

    // moves the camera target south so the point stays visible above the bottom sheet
    private Point shiftCenterAboveSheet(Point point) {
        // The divisor is 3 when the map is shorter than twice the sheet (a 1000 px map with a 600
        // px sheet gives 1000 - 1200 < 0), otherwise 2. So a taller sheet means a smaller
        // southward shift of the fixed latitude offset.
        int statusHeight = mapView.getHeight() - 2 * bottomSheet.getHeight() < 0 ? 3 : 2;
        double htPoint = point.getLatitude();
        double deltaLatitude = 0.007048295035524177 / statusHeight;
        return new Point(htPoint - deltaLatitude, point.getLongitude());
    }

}
