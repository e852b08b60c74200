/*
 * Shows the list tab of the order check screen: a RecyclerView fed by one CompositeAdapter whose
 * sections are a header, an empty-state view and the stores. The owning fragment pushes stores in
 * through setStores, drives the loading and error states, and toggles the list with show and hide.
 * User actions leave through observables for store clicks, store requests, retry and return to
 * cart. A divider decoration reads the current store list on each query to start a labelled group
 * wherever availability changes, and unbind releases the views bound in the constructor.
 */
package com.quarovex.saas.order_check;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Address;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.ui.StrokeView;
import com.quarovex.saas.ui.adapters.AdapterSection;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;
import java.util.Locale;

import rx.Completable;
import rx.Observable;

public class ListConsumer implements OrderCheckSection {

    /**
     * Handle from the binding done in the constructor; unbind() releases the four view fields
     * through it.
     */
    private final Unbinder unbinder;

    /**
     * These view fields are filled by ButterKnife.bind from the activity's views, so they are null
     * before binding and again after unbind.
     */
    RecyclerView recyclerView;
    ConstraintLayout addressLayout;
    StrokeView strokeView;
    TextView addressName;
    private EmptyStateView emptyStateSection;
    private StoresSection storesSection;

    ListConsumer(Activity activity) {
        // Binding must come first, because the lines below use strokeView and recyclerView, which
        // are null until it assigns them.
        unbinder = ButterKnife.bind(this, activity);
        strokeView.setColor(activity.getResources().getColor(R.color.palette1));
        strokeView.setStrokeSizes(R.dimen.base_2, R.dimen.base_3);

        if (emptyStateSection == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            // drawable resource id
            builder.setIconRes(2131230929);
            builder.setTitle(activity.getString(R.string.title_no_stores_for_order));
            builder.setMessage(activity.getString(R.string.text_no_stores_for_order));
            builder.setReturnToCartText(activity.getString(R.string.button_return_to_cart));
            builder.setLoadingText(activity.getString(R.string.progress_load_stores));
            builder.setProgressVisible(true);
            builder.setRetryText(activity.getString(R.string.button_retry));
            builder.setButtonsVisible(true);
            // The empty-state view starts with progress and both buttons enabled; setLoading and
            // showError switch its state later.
            emptyStateSection = builder.build();
        }

        if (storesSection == null) {
            storesSection = new StoresSection();
        }

        final CompositeAdapter adapter = new CompositeAdapter();
        // Section order fixes the rows: the header comes before the empty-state view and the
        // stores. The divider callbacks below treat adapter position p as store p - 1.
        adapter.setSections(new AdapterSection[]{
                new HeaderSection2(),
                emptyStateSection,
                storesSection
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Dividers are inset from the left by this many pixels.
        final int leftOffset = activity.getResources().getDimensionPixelSize(R.dimen.base_55);
        final DividerDecoration dividerDecoration = new DividerDecoration(leftOffset, true, new DividerDecoration.DividerListener() {
            @Override
            public boolean isDividerVisible(int position) {
                // A divider opens each group of stores. Position 0 never gets one, and position 1
                // always does when stores exist. A later position gets one only when its store
                // differs from the previous store in available item count or full flag. Example:
                // stores (full, 5), (full, 5), (not full, 3) give dividers at positions 1 and 3
                // only.
                return storesSection.getStores() != null &&
                        storesSection.getStores().size() > 0 &&
                        position != RecyclerView.NO_POSITION &&
                        position != 0 &&
                        (
                                position == 1 ||
                                        position <= storesSection.getStores().size() &&
                                                (
                                                        (
                                                                !storesSection.getStores().get(position - 2).getAvailableItems().equals(storesSection.getStores().get(position - 1).getAvailableItems()) ||
                                                                        storesSection.getStores().get(position - 2).isFull() != storesSection.getStores().get(position - 1).isFull()
                                                        )
                                                )
                        );
            }

            @Override
            public CharSequence getDividerLabel(int position) {
                // The label describes store position - 1 and is empty outside positions 1 to size.
                // Both formats take that store's available count and the first store's item count
                // as a string.
                if (storesSection.getStores() != null && storesSection.getStores().size() > 0 && position > 0 && storesSection.getStores().size() >= position) {

                    // A store that is not full but whose available count equals its own item count
                    // gets the partial wording; every other store gets the plain availability
                    // wording.
                    if (!storesSection.getStores().get(position - 1).isFull() && storesSection.getStores().get(position - 1).getAvailableItems() == storesSection.getStores().get(position - 1).getItems().size()) {
                        return String.format(Locale.ROOT, activity.getString(R.string.check_order_label_partially_availability), storesSection.getStores().get(position - 1).getAvailableItems(), String.valueOf(storesSection.getStores().get(0).getItems().size()));
                    } else {
                        return String.format(Locale.ROOT, activity.getString(R.string.check_order_label_availability), storesSection.getStores().get(position - 1).getAvailableItems(), String.valueOf(storesSection.getStores().get(0).getItems().size()));
                    }
                } else {
                    return "";
                }
            }
        });

        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void hide() {
        // The address bar hides together with the list, so switching to the other tab removes
        // both.
        recyclerView.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
    }

    @Override
    public Observable<OrderCheckStore> observeStoreClicks() {
        // Clicks on a store row; the fragment opens checkout from them.
        return storesSection.getSelectSubject();
    }

    @Override
    public void resetState() {
        // Called from the fragment's hideStores when a result has no stores.
        emptyStateSection.reset();
    }

    public Observable<Void> observeReturnToCart() {
        return emptyStateSection.getReturnToCartClicks();
    }

    public Observable<Void> observeRetry() {
        return emptyStateSection.getRetryClicks();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void show() {
        recyclerView.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbind() {
        unbinder.unbind();
    }

    @Override
    public Completable setStores(List<OrderCheckStore> stores) {
        // Deferred, so the list is read on subscribe. An empty list clears the rows, as the
        // fragment pushes one on an address change to clear both tabs.
        return Completable.defer(
                () -> {
                    storesSection.setStores(stores);
                    return Completable.complete();
                }
        );
    }

    @Override
    public Completable selectStore(OrderCheckStore store) {
        // The fragment sends store selections only to the map section, so this completes at once.
        return Completable.complete();
    }

    @Override
    public Observable<OrderCheckStore> observeStoreRequests() {
        // Row requests to see a store on the map; the fragment switches to the map tab when one
        // arrives while the list tab is active.
        return storesSection.getAddressSubject();
    }

    @Override
    public void setLoading(boolean state) {
        // While loading, the empty-state view shows progress and the address bar is hidden; the
        // bar returns when loading ends.
        if (state) {
            emptyStateSection.showLoading();
            addressLayout.setVisibility(View.GONE);
        } else {
            emptyStateSection.hideLoading();
            addressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable t) {
        // An error replaces the list only when there are no store rows. With rows already shown,
        // the loading indicator just stops and the rows stay.
        if (storesSection.getCount() == 0) {
            emptyStateSection.showError(t);
        } else {
            emptyStateSection.hideLoading();
        }
    }

    @Override
    public Completable selectAddress(Address address) {
        // The fragment sends addresses only to the map section, so this completes immediately.
        return Completable.complete();
    }
}
