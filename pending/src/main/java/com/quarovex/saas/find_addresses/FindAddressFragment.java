/*
 * Address search screen: typed text is debounced and sent to a MapKit search centred on the
 * location the presenter supplies through setLocation, and each response is turned into Address
 * items and shown in a sectioned list. Picking a result, or choosing to select on the map, opens
 * AddAddressFragment with a point. The location field is shared state: until it is set, searches,
 * map selection and distance filling are all skipped. The presenter is started in onResume and
 * unsubscribed in onPause, while MapKit's own start and stop follow onStart and onStop.
 */
package com.quarovex.saas.find_addresses;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.add_addresses.AddAddressFragment;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.HeaderSection;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;
import com.quarovex.saas.util.KeyboardUtils;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.Response;
import com.yandex.mapkit.search.SearchFactory;
import com.yandex.mapkit.search.SearchManager;
import com.yandex.mapkit.search.SearchManagerType;
import com.yandex.mapkit.search.SearchOptions;
import com.yandex.mapkit.search.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Address search screen. It sends typed text to the MapKit search around the last known location
 * and lists the results.
 */
public class FindAddressFragment extends BaseFragment2 implements FindAddressView, BaseView, Session.SearchListener {

    /**
     * Each of these views is dereferenced in onViewCreated or its listeners, so all must be
     * non-null by the time onViewCreated runs.
     */
    EditText search;
    ImageView buttonAdd;
    ImageView buttonClear;
    RecyclerView recyclerView;
    TextView selectOnMap;

    /**
     * Created lazily in onViewCreated and kept across view recreation because the instance is
     * retained.
     */
    private HintSection hintSection;
    private AddressSection addressSection;
    private EmptyStateView emptyState;

    /**
     * Created again on every onViewCreated; performSearch is reached only from the text
     * subscription set up after that, so it is non-null there.
     */
    private SearchManager searchManager;
    /**
     * Null until setLocation is called.
     */
    private Location location;

    /**
     * Assigned through setPresenter; onResume and onPause dereference it.
     */
    FindAddressPresenter presenter;

    /**
     * Passed to MapKitFactory.setApiKey in onCreate, before MapKit is initialised.
     */
    private static final String API_KEY = "YOUR_MAPKIT_API_KEY";

    /**
     * Does nothing until a location is set, because the search is centred on that point. At most
     * 50 results are requested.
     */
    private void performSearch(String text) {
        if (location != null) {
            Geometry geometry = Geometry.fromPoint(new Point(location.getLatitude(), location.getLongitude()));
            // This fragment is the listener, so the outcome arrives in onSearchResponse or
            // onSearchError.
            searchManager.submit(text, geometry, new SearchOptions()
                    .setResultPageSize(50), FindAddressFragment.this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_addresses;
    }

    public static FindAddressFragment newInstance() {
        return new FindAddressFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The API key must be set before MapKit is initialised, and the search factory after it.
        MapKitFactory.setApiKey(API_KEY);
        MapKitFactory.initialize(getActivity());
        SearchFactory.initialize(getActivity());
        super.onCreate(savedInstanceState);
        // The instance is retained, so the sections and empty state built in onViewCreated survive
        // recreation and are reused rather than rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with presenter.start in onResume, so presenter work runs only while the screen is
        // resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, not only when the screen is first created.
        Analytics.trackScreen("\u044d\u043a\u0440\u0430\u043d_\u041f\u043e\u0438\u0441\u043a\u0410\u0434\u0440\u0435\u0441\u0430");
        presenter.start();
    }

    @Override
    public void onSearchError(@NonNull com.yandex.runtime.Error error) {
        // Only a toast is shown; the list keeps whatever results it already had.
        String errorMessage = getString(R.string.error_find_address);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearchResponse(@NonNull Response response) {
        List<Address> addresses = new ArrayList<>();
        // Index counts only the added results, so ids run 0..n-1 with no gaps even when null
        // objects are skipped.
        long index = 0;
        for (GeoObjectCollection.Item i : response.getCollection().getChildren()) {
            if (i.getObj() != null) {
                // Only the first geometry of each result is used.
                Point point = i.getObj().getGeometry().get(0).getPoint();
                // A result whose first geometry has no point falls back to a default Point instead
                // of being dropped.
                if (point == null) point = new Point();
                Address address = new Address(index, i.getObj().getName(), point
                        .getLatitude(), point.getLongitude());
                // The result's name becomes the address title and its description text is stored
                // as the city.
                address.setCity(i.getObj().getDescriptionText());
                addresses.add(address);
                index ++;
            }
        }
        // Distances are filled in inside showAddresses, not here.
        showAddresses(addresses);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps MapKit's start and stop in step with the fragment's visible lifetime.
        MapKitFactory.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        MapKitFactory.getInstance().onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED);

        search.requestFocus();
        // The keyboard is opened for the search field each time the view is created.
        KeyboardUtils.show(getActivity(), search);

        String underlineText = selectOnMap.getText().toString();
        SpannableString content = new SpannableString(underlineText);
        // The underline spans the whole label text.
        content.setSpan(new UnderlineSpan(), 0, underlineText.length(), 0);
        selectOnMap.setText(content);

        // textChanges emits the current text on subscribe, and skip(1) drops it so entering the
        // screen fires no search. The throttle emits only after 1000 ms with no further change,
        // and the filter then needs at least three characters: typing "ab" and pausing sends
        // nothing, while "abc" is submitted. The throttle emits off the main thread, hence
        // observeOn before performSearch.
        RxTextView.textChanges(search)
                .compose(this.bindToLifecycle())
                .skip(1)
                .doOnNext(charSequence -> {
                    // Visibility follows every keystroke, ahead of the throttle.
                    buttonClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                    buttonAdd.setVisibility(charSequence.length() > 0 ? View.GONE : View.VISIBLE);
                    hintSection.setVisible(charSequence.length() == 0);
                })
                .throttleWithTimeout(1000, TimeUnit.MILLISECONDS)
                .filter(charSequence -> charSequence.length() > 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> performSearch(charSequence.toString()));

        RxView.clicks(buttonAdd)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> {
                    // The add button is visible only while the field is empty; it just refocuses
                    // the field and shows the keyboard.
                    search.requestFocus();
                    KeyboardUtils.showSoftInput(getActivity());
                });

        RxView.clicks(selectOnMap)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> {
                    // Choosing on the map needs a known location; without one the click is
                    // ignored.
                    if (location != null) {
                        Analytics.trackEvent(AnalyticsEvent.ADD_ON_MAP);
                        addScreen(AddAddressFragment.newInstance(new Point(location.getLatitude(),
                                location.getLongitude()), false));
                    }
                });

        RxView.clicks(buttonClear)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> {
                    // Clearing fires a text change with empty text, which swaps the buttons back
                    // and shows the hints again, but the length filter stops any search.
                    search.getText().clear();
                });

        // Built once; the retained instance reuses it on later view creations.
        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setTitle(getString(R.string.label_empty));
            builder.setButtonText(getString(R.string.button_retry));
            builder.setButtonVisible(true);
            emptyState = builder.build();
        }

        if (hintSection == null) {
            hintSection = new HintSection();
        }
        if (addressSection == null) {
            addressSection = new AddressSection();
        }
        // Subscribed again on every view creation, because the retained section outlives the view
        // and bindToLifecycle ends each subscription.
        addressSection.getClickSubject()
                .compose(bindToLifecycle())
                .subscribe(address -> {
                    Analytics.trackEvent(AnalyticsEvent.ADDRESS_SELECTED);
                    KeyboardUtils.hideSoftInput(getActivity());
                    // Passes the chosen result's point with true, whereas the map option passes
                    // the current location with false.
                    addScreen(AddAddressFragment.newInstance(address.getPoint(), true));
                });

        // Section order: header, hints, addresses, then the empty state.
        CompositeAdapter adapter = new CompositeAdapter();
        // A new adapter is built for each view, but the retained sections it holds keep their
        // items.
        adapter.addSection(new HeaderSection());
        adapter.addSection(hintSection);
        adapter.addSection(addressSection);
        adapter.addSection(emptyState);

        recyclerView.setAdapter(adapter);
        // Results are listed vertically in a single column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ((BaseActivity) getActivity()).setToolbarVisible(false);
    }

    @Override
    public CharSequence getTitle(Context context, int scheme) {
        // The context and scheme arguments are ignored.
        return getString(R.string.label_add_address);
    }

    @Override
    public void setLocation(Location location) {
        // Only stores the value; text typed before a location arrives is not searched until the
        // text changes again.
        this.location = location;
    }

    /**
     * Within this class it is only called with false, from showAddresses.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            emptyState.show();
        } else {
            emptyState.hide();
        }
    }

    /**
     * Each call replaces the section's items, so an empty list clears earlier results.
     */
    public void showAddresses(List<Address> items) {
        setLoading(false);
        if (location != null) {
            for (Address address : items) {
                // Distance is in metres and is filled in only when a location is known.
                float distance = location.distanceTo(address.getLocation());
                address.setDistance(distance);
            }
        }
        addressSection.setItems(items);
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter gets the API, a scheduler and the database from AppComponents.
        return new FindAddressPresenterImpl(this, AppComponents.getApi(context),
                AppComponents.getScheduler(this), AppComponents.getDatabase(context));
    }

    @Override
    public void setPresenter(FindAddressPresenter presenter) {
        // Stored for onResume and onPause, which both dereference it.
        this.presenter = presenter;
    }
}
