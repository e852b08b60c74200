/*
 * Lets the user pick an address from a list and hands it back to the calling activity as its
 * result. onCreate binds the views, puts a SearchNearbySection behind a header in a
 * CompositeAdapter, then creates and starts the presenter. The presenter feeds in the city, the
 * device location and the address list through setCity, setLocation and showAddresses. Tapping an
 * address returns it at once. Tapping the map entry opens SelectOnMapActivity, and its answer is
 * wrapped in an Address and returned the same way. The search field and the add button both open
 * AddAddressesActivity in mode 0 instead.
 */
package com.quarovex.saas.search_nearby;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.add_addresses.AddAddressesActivity;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.repository.model.City;
import com.quarovex.saas.ui.adapters.CompositeAdapter;

import java.util.List;

public class SearchNearbyActivity extends BaseActivity implements SearchNearbyView {

    EditText search;
    ImageView buttonAdd;
    RecyclerView recyclerView;

    /**
     * Stays null until the presenter calls setLocation. While it is null, showAddresses adds no
     * current-location row and the map picker centres on city.
     */
    Location location;
    City city;

    Toolbar toolbar;
    private SearchNearbyContract presenter;
    /**
     * Holds -1 when the caller passes no "current_address_id". Any other value preselects the
     * matching row in showAddresses.
     */
    long currentAddressId;

    private SearchNearbySection section;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_nearby_activity);

        ButterKnife.bind(this);
        currentAddressId = getIntent().getLongExtra("current_address_id", -1);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.label_search_address));

        // The search field never stays focused for typing. Focus is cleared at once and
        // AddAddressesActivity opens instead. The clearing also emits false, which the hasFocus
        // check ignores.
        RxView.focusChanges(search)
                .compose(c())
                .subscribe(hasFocus -> {
                    if (hasFocus) {
                        Analytics.logEvent(AnalyticsEvent.SEARCH_FOCUS);
                        search.clearFocus();
                        Intent intent = new Intent(SearchNearbyActivity.this, AddAddressesActivity.class);
                        intent.putExtra("mode", 0);
                        startActivity(intent);
                    }
                });

        RxView.clicks(buttonAdd)
                .compose(c())
                .subscribe(aVoid -> {
                    Intent intent = new Intent(SearchNearbyActivity.this, AddAddressesActivity.class);
                    intent.putExtra("mode", 0);
                    startActivity(intent);
                });

        if (section == null) {
            section = new SearchNearbySection();
        }

        section.getAddressClicks()
                .compose(c())
                .subscribe(this::returnAddress);

        section.getMapClicks()
                .compose(c())
                .subscribe(this::openSelectOnMap);

        CompositeAdapter adapter = new CompositeAdapter();
        // The header section is added first, so it renders above the address rows.
        adapter.addSection(new HeaderSection2());
        adapter.addSection(section);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The presenter is created after section exists, so any showAddresses call it makes has a
        // section to fill.
        presenter = new SearchNearbyPresenter(this, AppComponents.getRepository(this), AppComponents.getSchedulers(this), AppComponents.getLocationProvider(this));
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same as the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreen("экран_ИскатьРядом");
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes into the custom toolbar_title view, and the built-in action bar title is
        // hidden so it does not appear twice. onCreate calls this after setSupportActionBar, so
        // the action bar is available.
        ActionBar actionBar = getSupportActionBar();
        ViewGroup viewGroup = toolbar;
        if (viewGroup != null) {
            TextView textView = viewGroup.findViewById(R.id.toolbar_title);
            textView.setText(title);
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    // Id 0 stands for the current location entry
    private void returnAddress(Address address) {
        Analytics.logEvent(address.getId() != 0L?AnalyticsEvent.ADDRESS_SELECTED:AnalyticsEvent.CURRENT_LOCATION_SELECTED);
        Intent intent = new Intent();
        // The result carries the id, a display name and the coordinates. The current-location
        // row's name is swapped for a fixed label.
        intent.putExtra("address_id", address.getId());
        intent.putExtra("address_name", address.getId() == 0L?"со мной":address.getName());
        intent.putExtra("address_lat", address.getLatitude());
        intent.putExtra("address_lon", address.getLongitude());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        // This mutates the list the presenter passed in. With 3 saved addresses and a known
        // location, the section shows 5 rows: current location, the 3 saved ones, then the map
        // entry.
        if (location != null) {
            Address currentAddress = new Address(0L, 0L, "Текущее месторасположение", location.getLatitude(), location.getLongitude());
            addresses.add(0, currentAddress);
        }

        // Id Long.MAX_VALUE marks the entry that opens the map picker
        Address selectOnMapAddress = new Address(Long.MAX_VALUE, 0L, "Указать на карте", 0, 0);
        addresses.add(selectOnMapAddress);

        section.setItems(addresses);
        // Runs after setItems so the row already exists. An id that is not in the list selects
        // nothing.
        if (currentAddressId != -1) {
            section.selectAddress(currentAddressId, true);
        }
    }

    @Override
    public void setLocation(Location location) {
        // The location is stored before the presenter is notified, so a showAddresses call that
        // follows reads the new value.
        this.location = location;
        presenter.onLocationChanged();
    }

    private void openSelectOnMap(Void address) {
        Analytics.logEvent(AnalyticsEvent.SELECT_ON_MAP_CLICK);
        Intent intent = new Intent(this, SelectOnMapActivity.class);
        // The map's start point is chosen in order: the caller's address_lat and address_lon when
        // both are non-zero, then the device location, then the city centre. A zero coordinate
        // counts as absent.
        if (getIntent().getDoubleExtra("address_lat", 0) != 0 && getIntent().getDoubleExtra("address_lon", 0) != 0) {
            intent.putExtra("arg_lat", getIntent().getDoubleExtra("address_lat", 0));
            intent.putExtra("arg_lon", getIntent().getDoubleExtra("address_lon", 0));
        } else {
            if (location == null) {
                intent.putExtra("arg_lat", city.getLatitude());
                intent.putExtra("arg_lon", city.getLongitude());
            } else {
                intent.putExtra("arg_lat", location.getLatitude());
                intent.putExtra("arg_lon", location.getLongitude());
            }
        }

        // Request code 200 is matched in onActivityResult below.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            // The picked point gets id Long.MAX_VALUE, so returnAddress logs ADDRESS_SELECTED and
            // returns the fixed label with the chosen coordinates. Missing extras default to 0.
            Address selectOnMapAddress = new Address(Long.MAX_VALUE, null, "с точкой на карте", data.getDoubleExtra("arg_lat", 0), data.getDoubleExtra("arg_lon", 0));
            returnAddress(selectOnMapAddress);
        }
    }

    @Override
    public void setCity(City city) {
        // Only used as the map picker's fallback centre when no location is known.
        this.city = city;
    }

    @Override
    public void setPresenter(SearchNearbyContract presenter) {
        // Replaces the presenter that onCreate created.
        this.presenter = presenter;
    }
}
