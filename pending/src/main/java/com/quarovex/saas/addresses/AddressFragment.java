/*
 * Shows the saved addresses in a list and sends every way of adding, picking on the map or editing
 * an address to AddAddressesActivity with a "mode" extra. A presenter built in createPresenter
 * fills the list through showAddresses and hands over the current location through setLocation.
 * The presenter is subscribed in onResume and unsubscribed in onPause. The click and focus streams
 * are set up in onViewCreated and bound to the fragment lifecycle, so they end with it.
 */
package com.quarovex.saas.addresses;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.add_addresses.AddAddressesActivity;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.ui.adapters.CompositeAdapter;

import java.util.List;

public class AddressFragment extends BaseFragment2 implements AddressView, BaseView {

    EditText search;
    ImageView buttonAdd;
    ImageView buttonClear;
    RecyclerView recyclerView;
    TextView selectOnMap;

    /**
     * Kept on the fragment rather than rebuilt with each view, so a recreated view reuses the same
     * section and the items it already holds.
     */
    private AddressesSection addressesSection;
    /**
     * Last location given by setLocation. It stays null until then, and while it is null the map
     * link does nothing.
     */
    private Location location;

    AddressPresenter presenter;

    public static AddressFragment newInstance() {
        return new AddressFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find_addresses;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribe in onResume, so the presenter's work stops whenever the fragment
        // leaves the foreground.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen view and hides the host's menu before starting the presenter. The cast
        // on the next line requires the host activity to be a BaseActivity.
        Analytics.logEvent("экран_Адреса");
        ((BaseActivity) getActivity()).setMenuVisible(false);
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Underlines the whole label: the span runs from index 0 to the text length, so a
        // 12-character label gets all 12 characters underlined.
        String message = selectOnMap.getText().toString();
        SpannableString content = new SpannableString(message);
        content.setSpan(new UnderlineSpan(), 0, message.length(), 0);
        selectOnMap.setText(content);

        // "mode" 0 opens the address search, 1 opens the map
        RxView.focusChanges(search)
                .compose(bindToLifecycle())
                .subscribe(hasFocus -> {
                    // Focus is cleared at once, so the field never keeps it and a later tap can
                    // focus it again and re-fire this handler; the actual search happens in
                    // AddAddressesActivity.
                    if (hasFocus) {
                        search.clearFocus();
                        Context context = getContext();
                        // getContext() returns null once the fragment is detached, and in that
                        // case the tap is dropped without starting anything.
                        if (context != null) {
                            Analytics.logEvent(AnalyticsEvent.ADD_ADDRESS);
                            Intent intent = new Intent(context, AddAddressesActivity.class);
                            intent.putExtra("mode", 0);
                            context.startActivity(intent);
                        }
                    }
                });

        RxView.clicks(buttonAdd)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    Context context = getContext();
                    if (context != null) {
                        Analytics.logEvent(AnalyticsEvent.ADD_ADDRESS);
                        Intent intent = new Intent(context, AddAddressesActivity.class);
                        intent.putExtra("mode", 0);
                        context.startActivity(intent);
                    }
                });

        RxView.clicks(selectOnMap)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Map selection needs a known location to pass as arg_lat and arg_lon. Until
                    // setLocation has supplied one, taps are ignored silently.
                    if (location != null) {
                        Context context = getContext();
                        if (context != null) {
                            Analytics.logEvent(AnalyticsEvent.SELECT_ON_MAP);
                            Intent intent = new Intent(context, AddAddressesActivity.class);
                            intent.putExtra("mode", 1);
                            intent.putExtra("arg_lat", location.getLatitude());
                            intent.putExtra("arg_lon", location.getLongitude());
                            context.startActivity(intent);
                        }
                    }
                });

        if (addressesSection == null) {
            addressesSection = new AddressesSection();
        }

        // Taps on a saved address also use mode 1, but they add the Address itself under
        // arg_address, so the same screen opens with that address.
        addressesSection.getAddressClicks()
                .compose(bindToLifecycle())
                .subscribe(address -> {
                    Context context = getContext();
                    if (context != null) {
                        Analytics.logEvent(AnalyticsEvent.EDIT_ADDRESS);
                        Intent intent = new Intent(context, AddAddressesActivity.class);
                        intent.putExtra("mode", 1);
                        intent.putExtra("arg_address", address);
                        context.startActivity(intent);
                    }
                });

        // The header section is added first, so it sits above the addresses in the list.
        final CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSection(new HeaderSection2());
        adapter.addSection(addressesSection);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return getString(R.string.label_addresses);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        addressesSection.setItems(addresses);
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter gets this view plus the repository, the location service and the
        // preferences, and reports back through showAddresses and setLocation.
        return new AddressPresenterImpl(this, AppComponents.provideRepository(context),
                AppComponents.provideLocationService(this), AppComponents.providePreferences(context));
    }

    @Override
    public void setPresenter(AddressPresenter presenter) {
        this.presenter = presenter;
    }
}
