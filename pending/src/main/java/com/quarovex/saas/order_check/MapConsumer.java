/*
 * Shows the stores from an order check on a Yandex map, with a bottom sheet that gives details for
 * one store. The constructor binds the views, hides the sheet and builds two cached Singles: one
 * for the map being ready and one for the marker collection. showStores and setAddress wait on
 * both Singles and then rebuild the markers. Clicking a marker selects it and fills the sheet,
 * tapping the map clears the selection, and the sheet's select button pushes the store into
 * storeSelections. selectedMarker, singleStoreMode, storePoints and address are shared state that
 * decides how the camera is framed.
 */
package com.quarovex.saas.order_check;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovex.map.MarkerCollection;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.repository.model.OrderCheckResponseItem;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.rx.RxMapHelper;
import com.quarovex.saas.ui.StoreMarker;
import com.quarovex.saas.ui.StoreMarkerRenderer;
import com.quarovex.saas.utils.BoundsBuilder;
import com.quarovex.saas.utils.PhoneUtils;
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
import java.util.Locale;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;

/**
 * Acts as the order map view and also listens for the user-location object, so that it can restyle
 * that object's arrow and pin.
 */
public class MapConsumer implements OrderMapView, UserLocationObjectListener {

    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.mapControls) protected ConstraintLayout mapControls;
    @BindView(R.id.userLocation) protected ImageView userLocationView;
    @BindView(R.id.plus) protected ImageView plus;
    @BindView(R.id.minus) protected ImageView minus;
    @BindView(R.id.terms) protected TextView terms;

    @BindView(R.id.bottomSheet) protected View bottomSheet;

    @BindView(R.id.brand) TextView tvBrand;
    @BindView(R.id.address) TextView tvStoreAddress;
    @BindView(R.id.metro) TextView tvMetro;
    @BindView(R.id.phone) TextView tvPhone;
    @BindView(R.id.schedule) TextView tvSchedule;
    @BindView(R.id.pay_method) TextView tvPayMethod;
    @BindView(R.id.distance) TextView tvDistance;
    @BindView(R.id.count) TextView tvCount;
    @BindView(R.id.price) TextView tvPrice;
    @BindView(R.id.item_layout) LinearLayout llItemLayout;
    @BindView(R.id.toggle_text) TextView tvToggleView;
    @BindView(R.id.toggle_image) ImageView ivToggleImage;
    @BindView(R.id.select) Button bnSelect;

    /**
     * Returned by ButterKnife.bind; unbinding it sets every bound view field back to null.
     */
    private final Unbinder unbinder;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Cached, so every zip and withLatestFrom waits on the same map-ready event and gets the same
     * MapView.
     */
    private Single<MapView> mapViewSingle;
    /**
     * The map step runs on the first subscription only, and cache() keeps its result, so one
     * collection and one renderer are shared by every later caller.
     */
    private Single<MarkerCollection<StoreMarker>> markerCollectionSingle;

    /**
     * Whether the sheet's item list is currently shown; set by showStore from the store and
     * flipped by toggleItems.
     */
    private boolean itemsExpanded = false;
    /**
     * True after updateStores received exactly one store; show() then keeps the camera on that
     * store instead of fitting all store points.
     */
    private boolean singleStoreMode = false;

    /**
     * Assigned in createMarkerCollection, so it is null until markerCollectionSingle has been
     * subscribed; each updateMarker call depends on that having happened.
     */
    private StoreMarkerRenderer mapObjectsLayer;
    /**
     * The highlighted marker whose store fills the sheet, or null when nothing is selected.
     */
    private StoreMarker selectedMarker;
    /**
     * Kept so that applyAddress can remove the previous address marker before it adds a new one.
     */
    StoreMarker addressMarker;
    private List<StoreMarker> markers;

    private Activity activity;
    /**
     * Emits a store each time the select button in the sheet is pressed; getStoreSelections
     * exposes it to subscribers.
     */
    private PublishSubject<OrderCheckStore> storeSelections = PublishSubject.create();

    /**
     * Coordinates of the stores that passed the filter in updateStores; the address point is never
     * added here, and fitCamera reads this list.
     */
    private List<Point> storePoints = new ArrayList<>();
    private Address address;

    /**
     * Views are bound from the activity, so its content view must already be set; the bind must
     * come before any use of bottomSheet or mapView below.
     */
    MapConsumer(Activity activity) {
        this.activity = activity;
        this.unbinder = ButterKnife.bind(this, activity);

        // The sheet starts hidden, and because the collapsed state is skipped it only moves
        // between hidden and expanded.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        markers = new ArrayList<>();
        // Registering here makes MapKit call onObjectAdded, which swaps in the app's own location
        // icons.
        mapView.getMap().getUserLocationLayer().setObjectListener(this);

        mapViewSingle = RxMapHelper.mapReady(mapView).cache();
        markerCollectionSingle = Single.just(mapView).map(mapView -> createMarkerCollection(activity, mapView)).cache();

        // The location layer and the my-location button are enabled only if fine or coarse
        // location is already granted; no permission is requested here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapView.getMap().getUserLocationLayer().setEnabled(true);
            userLocationView.setVisibility(View.VISIBLE);
        } else
            userLocationView.setVisibility(View.GONE);


        plus.setOnClickListener(view1 -> zoomIn(view1));
        minus.setOnClickListener(view1 -> zoomOut(view1));
        userLocationView.setOnClickListener(view1 -> moveToUserLocation(view1));

        // A swipe that hides the sheet deselects the marker and leaves single-store mode, which is
        // the same cleanup clearSelection does after a map tap.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN && selectedMarker != null) {
                    selectedMarker.setSelected(false);
                    mapObjectsLayer.updateMarker(selectedMarker);
                    selectedMarker = null;
                    singleStoreMode = false;

                    collapseSheet();
                }
            }

            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
        });
    }

    private MarkerCollection<StoreMarker> createMarkerCollection(Activity activity, MapView map) {
        MarkerCollection<StoreMarker> markerCollection = new MarkerCollection<>(activity, map);
        mapObjectsLayer = new StoreMarkerRenderer(activity, map, markerCollection);
        markerCollection.setRenderer(mapObjectsLayer);
        return markerCollection;
    }

    /**
     * Keeps the current target, raises the zoom by one (12 becomes 13), resets azimuth and tilt to
     * 0 and animates over 0.3 s.
     */
    private void zoomIn(View view) {
        mapView.getMap().move(
                new CameraPosition(mapView.getMap().getCameraPosition().getTarget(),
                        mapView.getMap().getCameraPosition().getZoom() + 1, 0, 0),
                new Animation(Animation.Type.SMOOTH, 0.3f), null);
    }

    /**
     * Same as zoomIn, but the zoom is lowered by one.
     */
    private void zoomOut(View view) {
        mapView.getMap().move(
                new CameraPosition(mapView.getMap().getCameraPosition().getTarget(),
                        mapView.getMap().getCameraPosition().getZoom() - 1, 0, 0),
                new Animation(Animation.Type.SMOOTH, 0.3f), null);
    }

    /**
     * Centres on the user at zoom 15 with a 2 s animation; does nothing while the location layer
     * has no position yet.
     */
    private void moveToUserLocation(View view) {
        if (mapView.getMap().getUserLocationLayer().cameraPosition() != null) {
            mapView.getMap().move(
                    new CameraPosition(
                            mapView.getMap().getUserLocationLayer().cameraPosition().getTarget(), 15f, 0, 0),
                    new Animation(Animation.Type.SMOOTH, 2), null);
        }
    }

    /**
     * Starts the MapView and MapKit, while hide stops them, so calls to show and hide must come in
     * pairs.
     */
    @Override
    public void show() {
        mapView.setVisibility(View.VISIBLE);
        mapControls.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        terms.setVisibility(View.VISIBLE);

        mapView.onStart();
        MapKitFactory.getInstance().onStart();

        // A known address takes priority: fitCamera gets that single point and frames it together
        // with the nearest store. With no address and several stores, it fits all store points.
        if (address != null) {
            fitCamera(mapView, Collections.singletonList(new Point(address.getLatitude(), address.getLongitude())));
        } else if (!singleStoreMode)
            fitCamera(mapView, storePoints);
    }

    @Override
    public void hide() {
        mapView.setVisibility(View.GONE);
        mapControls.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);
        terms.setVisibility(View.GONE);

        mapView.onStop();
        MapKitFactory.getInstance().onStop();
    }

    /**
     * Completes only after the map is ready and the marker collection exists; the markers are
     * rebuilt inside the zip function.
     */
    @Override
    public Completable showStores(List<OrderCheckStore> stores) {
        return Single.zip(mapViewSingle, markerCollectionSingle, (mapView, markerCollection) ->
                applyStores(stores, mapView, markerCollection))
                .toCompletable();
    }

    /**
     * Adapts updateStores to the zip function; the result is always true.
     */
    private Boolean applyStores(List<OrderCheckStore> stores, MapView mapView, MarkerCollection<StoreMarker> markerCollection) {
        return updateStores(mapView, markerCollection, stores);
    }

    @Override
    public Observable<OrderCheckStore> getStoreSelections() {
        return storeSelections;
    }

    /**
     * A click on a marker that is not yet selected highlights it and fills the sheet. A click on
     * the marker already selected only emits its store again.
     */
    @Override
    public Observable<OrderCheckStore> getSelectedStores() {
        return markerCollectionSingle.flatMapObservable(RxMapHelper::markerClicks)
                .withLatestFrom(mapViewSingle.toObservable(), (marker, mapView) -> {
                    if (!marker.isSelected()) {
                        selectMarker(marker);
                        showStore(marker.getStore());
                    }
                    return marker.getStore();
                });
    }

    /**
     * The field is set at once, so show() can use the address before the zip finishes;
     * applyAddress then assigns it again.
     */
    @Override
    public Completable setAddress(Address address) {
        this.address = address;
        return Single.zip(mapViewSingle, markerCollectionSingle, (mapView, markerCollection) ->
                applyAddress(address, mapView, markerCollection))
                .toCompletable();
    }

    /**
     * Swaps the address marker: the old one is always removed, and a new one is added only for a
     * non-null address. A null address therefore just clears the marker.
     */
    private Completable applyAddress(Address address, MapView mapView, MarkerCollection<StoreMarker> markerCollection) {
        this.address = address;
        if (addressMarker != null) {
            markerCollection.removeItem(addressMarker);
        }
        if (this.address != null) {
            // The address is shown as a pseudo store with id -1
            addressMarker = new StoreMarker(new OrderCheckStore(
                    -1L,
                    this.address.getLatitude(),
                    this.address.getLongitude()
            ));
            markerCollection.addItem(addressMarker);
        }

        return Completable.complete();
    }

    /**
     * Emits each map tap point; doOnNext clears any selection before subscribers see the point.
     */
    Observable<Point> getStorePoints() {
        return mapViewSingle.flatMapObservable(RxMapHelper::mapTaps)
                .doOnNext(point -> clearSelection(point));
    }

    private void clearSelection(Point point) {
        if (selectedMarker != null) {
            selectedMarker.setSelected(false);
            mapObjectsLayer.updateMarker(selectedMarker);
            selectedMarker = null;
            singleStoreMode = false;

            collapseSheet();
        }
    }

    /**
     * Hides the sheet; since collapsed is skipped, hidden is the only closed state used.
     */
    private void collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Rebuilds everything from the list given. Selection, markers, collection items and points are
     * all cleared first, so a list with no stores leaves the map empty.
     */
    private boolean updateStores(MapView mapView, MarkerCollection<StoreMarker> markerCollection, List<OrderCheckStore> storeList) {

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        StoreMarker marker = null;
        selectedMarker = null;
        markers.clear();
        markerCollection.clearItems();
        storePoints.clear();
        if (storeList.size() > 0) {
            // The first store's available count is the reference. Only stores with that same count
            // and non-zero coordinates get markers, so counts [3, 3, 2] keep the first two. The
            // first store sets the reference even when its coordinates are 0.
            Integer amount = storeList.get(0).getAvailableItems();
            for (OrderCheckStore store : storeList) {
                if (store.getAvailableItems().equals(amount) && store.getLat() != 0 && store.getLon() !=0) {
                    marker = new StoreMarker(store);
                    markers.add(marker);
                    storePoints.add(new Point(store.getLat(), store.getLon()));
                }
            }
            // clearItems removed the earlier address marker, so it is added again here when an
            // address exists; its point stays out of storePoints.
            if (address != null) {
                StoreMarker addressStoreMarker = new StoreMarker(new OrderCheckStore(
                        -1L,
                        address.getLatitude(),
                        address.getLongitude()
                ));
                markers.add(addressStoreMarker);
                addressMarker = addressStoreMarker;
            }
            // Items are added before cluster() so that clustering sees the full set.
            markerCollection.addItems(markers);
            markerCollection.cluster();

            // Single-store mode depends on the size of the input list, not the filtered markers.
            // With one store, marker is that store's marker, or null if its coordinates were 0; in
            // that case the camera stays and nothing is selected.
            if (storeList.size() == 1) {
                singleStoreMode = true;
                if (marker != null) {
                    fitCamera(mapView,
                            Collections.singletonList(new Point(storeList.get(0).getLat(), storeList.get(0).getLon())));
                    selectMarker(marker);
                    showStore(marker.getStore());
                }
            } else {
                singleStoreMode = false;
            }
        }
        return true;
    }

    /**
     * Straight-line distance in metres from Location.distanceTo; the empty provider name has no
     * effect on the result.
     */
    private double distanceBetween(Point p1, Point p2) {
        Location location1 = new Location("");
        location1.setLatitude(p1.getLatitude());
        location1.setLongitude(p1.getLongitude());
        Location location2 = new Location("");
        location2.setLatitude(p2.getLatitude());
        location2.setLongitude(p2.getLongitude());
        return location1.distanceTo(location2);
    }

    /**
     * Frames the camera for one point or for many; an empty list leaves the camera where it is.
     */
    private void fitCamera(MapView mapView, List<Point> points) {
        if (points.isEmpty())
            return;

        if (points.size() == 1) {
            // With an address and at least one store, a linear scan finds the store nearest to the
            // point, so both can be framed together.
            if (address != null && !storePoints.isEmpty()) {
                // Show the given point together with the nearest store
                Point point = storePoints.get(0);
                double distance = distanceBetween(point, points.get(0));
                for (Point vicinity : storePoints) {
                    double vicinityDistance = distanceBetween(vicinity, points.get(0));
                    if (distance > vicinityDistance) {
                        point = vicinity;
                        distance = vicinityDistance;
                    }
                }
                List<Point> pointList = new ArrayList<>();
                pointList.add(point);
                pointList.addAll(points);
                // The bounding box holds the nearest store and the point. Its zoom is lowered by
                // one for margin and capped at 14, so a fit of 16.2 becomes 15.2 and is then cut
                // to 14.
                BoundsBuilder boundingBox = new BoundsBuilder(pointList);
                CameraPosition cameraPosition = mapView.getMapWindow().getMap().cameraPosition(boundingBox.build());
                float zoom = (float) (cameraPosition.getZoom() - 1d);
                if (zoom > 14f)
                    zoom = 14f;

                mapView.getMap().move(new CameraPosition(cameraPosition.getTarget(), zoom, 0f, 0f),
                        new Animation(Animation.Type.SMOOTH, 2f), null);
            } else {
                // With no address or no stores, the single point is centred at zoom 14.
                mapView.getMap().move(new CameraPosition(points.get(0), 14f, 0f, 0f),
                        new Animation(Animation.Type.SMOOTH, 0.3f), null);
            }

        } else {
            // Several points: the user's position is added to the box when known, and the zoom is
            // one below the exact fit, with no cap.
            BoundsBuilder boundingBox = new BoundsBuilder(points);

            if (mapView.getMap().getUserLocationLayer().cameraPosition() != null)
                boundingBox.include(mapView.getMap().getUserLocationLayer().cameraPosition().getTarget());
            
            CameraPosition cameraPosition = mapView.getMapWindow().getMap().cameraPosition(boundingBox.build());
            float zoom = (float) (cameraPosition.getZoom() - 1d);
            mapView.getMap().move(new CameraPosition(cameraPosition.getTarget(), zoom, 0f, 0f),
                    new Animation(Animation.Type.SMOOTH, 2f), null);

        }
    }

    /**
     * Fills the sheet from one store and expands it. Listeners are reassigned on each call, so
     * they always act on the store shown last.
     */
    private void showStore(OrderCheckStore store) {
        String brand = store.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            tvBrand.setText(brand);
            tvBrand.setVisibility(View.VISIBLE);
        } else tvBrand.setVisibility(View.GONE);

        tvStoreAddress.setText(store.getName());
        tvStoreAddress.setPaintFlags(tvStoreAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String metro = store.getMetroStation();
        if (!TextUtils.isEmpty(metro)) {
            tvMetro.setText(metro);
            tvMetro.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.metro);
            if (drawable != null) {
                drawable.mutate().setColorFilter(store.getMetroColor(), PorterDuff.Mode.SRC_ATOP);
            }
            tvMetro.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
        } else {
            tvMetro.setVisibility(View.GONE);
        }

        // A distance of 0 hides the field. Above 1000 it is divided by 1000 with one decimal, so
        // 2500 shows as 2.5 with the kilometre unit; exactly 1000 stays in metres.
        if (store.getDistance() == 0) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            if (store.getDistance() > 1000) {
                Double distance = store.getDistance() / 1000d;
                tvDistance.setText(String.format(Locale.ROOT, "%1$.1f " + "км", distance));
            } else  {
                tvDistance.setText(String.format(Locale.ROOT, "%s " + "м", store.getDistance()));
            }
        }

        // An empty phone or schedule is set INVISIBLE rather than GONE, so the sheet layout keeps
        // its space.
        final String phone = store.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setVisibility(View.VISIBLE);
            SpannableString spanString = new SpannableString(phone);
            spanString.setSpan(new UnderlineSpan(), 0, phone.length(), 0);
            tvPhone.setText(spanString);
            tvPhone.setOnClickListener(view -> {
                callPhone(phone, view);
            });
        } else {
            tvPhone.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(store.getSchedule())) {
            tvSchedule.setVisibility(View.VISIBLE);
            tvSchedule.setText(store.getSchedule());
        } else {
            tvSchedule.setVisibility(View.INVISIBLE);
        }

        tvPayMethod.setText(store.isCashless() ?
                activity.getString(R.string.pay_method_cashes) : activity.getString(R.string.pay_method_not_cashes));

        // The label format gets two strings: the store's available item count and the total number
        // of its items.
        tvCount.setText(String.format(
                tvCount.getContext().getString(R.string.label_count_items),
                String.valueOf(store.getAvailableItems()),
                String.valueOf(store.getItems().size())
        ));
        // The dot in the amount's string form is replaced by a comma, so a value printing as
        // 1250.5 shows as 1250,5 р.
        tvPrice.setText(String.format(Locale.ROOT, "%s р.", String.valueOf(store.getAmount()).replace(".", ",")));

        llItemLayout.removeAllViews();
        // Items are sorted in place in the store's own list, with available items first;
        // compareItems decides the order.
        Collections.sort(store.getItems(), (p1, p2) -> MapConsumer.compareItems(p1, p2));

        if (store.getItems() != null)
            if (store.getItems().size() > 0)
                for (OrderCheckResponseItem item : store.getItems()) {

                    // Inflated with attachToRoot false so the layout parameters come from the
                    // parent, then added by addView below.
                    ConstraintLayout itemLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.check_order_item, llItemLayout, false);

                    TextView itemName = itemLayout.findViewById(R.id.drag_name);
                    TextView itemAvailable = itemLayout.findViewById(R.id.drag_available);
                    TextView itemCount = itemLayout.findViewById(R.id.drag_count);
                    TextView itemPrice = itemLayout.findViewById(R.id.drag_price);

                    itemName.setText(String.valueOf(item.getName()));

                    itemAvailable.setText(item.isAvailable() ? "Есть в наличии" : "Нет в наличии");
                    itemAvailable.setTextColor(item.isAvailable() ?
                            itemLayout.getResources().getColor(R.color.palette1) : itemLayout.getResources().getColor(R.color.palette4));

                    // A zero amount or price shows dashes, and that check also keeps the division
                    // below from dividing by zero. Otherwise the count is round(amount / price):
                    // an amount of 300 at a price of 100 gives 3.
                    if (item.getAmount() == 0 || item.getPrice() == 0) {
                        itemCount.setText("—");
                        itemPrice.setText("—");
                    } else {
                        itemCount.setText(String.format("%s шт.", String.valueOf(Math.round(item.getAmount() / item.getPrice()))));
                        itemPrice.setText(String.format("%s р.", String.valueOf(item.getAmount()).replace(".", ",")));
                    }

                    llItemLayout.addView(itemLayout);
                }

        // The expanded state is read back from the store, and toggleItems writes it there, so
        // showing the same store again keeps the user's choice.
        if (store.isExpanded()) {
            llItemLayout.setVisibility(View.VISIBLE);
            itemsExpanded = true;
            tvToggleView.setText(R.string.button_less);
            ivToggleImage.setImageDrawable(ivToggleImage.getResources().getDrawable(R.drawable.ic_expand_less_item));
        } else {
            llItemLayout.setVisibility(View.GONE);
            itemsExpanded = false;
            tvToggleView.setText(R.string.button_more);
            ivToggleImage.setImageDrawable(ivToggleImage.getResources().getDrawable(R.drawable.ic_expand_more_item));
        }

        tvToggleView.setOnClickListener(view -> {
            toggleItems(store, view);
        });
        bnSelect.setOnClickListener(view -> {
            onStoreSelected(store, view);
        });

        // Expands the sheet only when it is not already expanded.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    /**
     * The permission result is subscribed to, and its Boolean goes to dialPhone.
     */
    private void callPhone(String phone, View view) {
        new com.e.a.b_2(activity)
                .b(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(granted -> dialPhone(phone, granted));
    }

    /**
     * Places the call directly with ACTION_CALL using the normalised number; when permission is
     * denied, nothing happens.
     */
    private void dialPhone(String phone, Boolean granted) {
        if (granted) {
            String phoneNumber = PhoneUtils.normalize(phone);
            String dial = "tel:" + phoneNumber;
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(dial));
            activity.startActivity(callIntent);
        }
    }

    /**
     * The operands are reversed, so true sorts before false: an available item comes before an
     * unavailable one.
     */
    private static int compareItems(OrderCheckResponseItem item1, OrderCheckResponseItem item2) {
        return Boolean.compare(item2.isAvailable(), item1.isAvailable());
    }

    /**
     * Flips the item list's visibility and the toggle's text and icon, and stores the new state on
     * the store so that showStore can restore it.
     */
    private void toggleItems(OrderCheckStore store, View view) {
        if (itemsExpanded) {
            llItemLayout.setVisibility(View.GONE);
            itemsExpanded = false;
            store.setExpanded(false);
            tvToggleView.setText(R.string.button_more);
            ivToggleImage.setImageDrawable(ivToggleImage.getResources().getDrawable(R.drawable.ic_expand_more_item));

        } else  {
            llItemLayout.setVisibility(View.VISIBLE);
            itemsExpanded = true;
            store.setExpanded(true);
            tvToggleView.setText(R.string.button_less);
            ivToggleImage.setImageDrawable(ivToggleImage.getResources().getDrawable(R.drawable.ic_expand_less_item));
        }

    }

    /**
     * Forwards the store to storeSelections; selecting a store does not change the map or the
     * sheet.
     */
    private void onStoreSelected(OrderCheckStore store, View view) {
        storeSelections.onNext(store);
    }

    /**
     * Selecting the marker already selected does nothing. Otherwise the previous marker is
     * unhighlighted and redrawn before the new one is highlighted, so at most one marker appears
     * selected.
     */
    private void selectMarker(StoreMarker marker) {
        if (selectedMarker != null) {
            if (selectedMarker.equals(marker)) {
                return;
            } else {
                selectedMarker.setSelected(false);
                mapObjectsLayer.updateMarker(selectedMarker);
            }
        }
        selectedMarker = marker;
        selectedMarker.setSelected(true);
        mapObjectsLayer.updateMarker(selectedMarker);
    }

    /* UserLocationObjectListener */

    @Override
    public void onObjectAdded(@NonNull UserLocationView userLocationView) {
        // ROTATE makes the arrow turn with the heading; the other style fields stay null.
        userLocationView.getArrow().setIcon(ImageProvider.fromResource(activity, R.drawable.ic_user_location_arrow));

        userLocationView.getArrow().setIconStyle(new IconStyle(null, RotationType.ROTATE,
                null, null, null, null, null));

        userLocationView.getPin().setIcon(ImageProvider.fromResource(activity, R.drawable.ic_user_location_pin));
    }

    @Override
    public void onObjectRemoved(@NonNull UserLocationView userLocationView) {}

    @Override
    public void onObjectUpdated(@NonNull UserLocationView userLocationView, @NonNull ObjectEvent objectEvent) {}

    @Override
    public void setLabel(String label) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onResult(boolean success) {

    }
}
