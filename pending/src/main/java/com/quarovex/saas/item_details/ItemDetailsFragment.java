/*
 * Shows one item's details as stacked sections in a single RecyclerView through CompositeAdapter,
 * plus a bottom bar for the cart quantity. The item id travels from newInstance's arguments to the
 * presenter built in createPresenter. The presenter calls back showItem, showAnalogues,
 * showRelatedItems, showError and setLoading. Sections are created once and kept if the view is
 * recreated, while the adapter and every subscription are rebuilt in each onViewCreated. The item
 * stored by showItem is changed locally by the plus, minus and buy handlers before the quantity is
 * sent to the presenter.
 */
package com.quarovex.saas.item_details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.items.ItemsListFragment;
import com.quarovex.saas.items.ItemsOnlineSection;
import com.quarovex.saas.items.ItemsSection;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.medkit.MedkitItemDetailFragment;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.PropertyItem;
import com.quarovex.saas.repository.model.RelItem;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ItemDetailsFragment extends ItemsListFragment implements ItemDetailsView, BaseView {

    /**
     * These seven views are assigned by ItemDetailsFragment_ViewBinding and are null outside the
     * bound view's lifetime.
     */
    RecyclerView recyclerView;

    View numberPicker;

    TextView quantity;

    View plus;

    View minus;

    Button buy;

    View actionLayout;

    private ItemDetailsPresenter presenter;
    private CompositeAdapter adapter;
    private ItemSection itemSection;
    private DescriptionSection descriptionSection;
    private PropertySection propertySection;
    private NewScreenPropertySection newScreenPropertySection;
    private ItemsOnlineSection analoguesSection;
    private HeaderSection analoguesHeader;
    private HeaderSection relatedHeader;
    private ItemsSection relatedSection;
    private EmptyStateView placeholder;
    /**
     * Null until showItem runs. updateActionLayout and the plus, minus, buy and medkit handlers
     * all dereference it.
     */
    private ItemOnline item;

    /**
     * The "args_item_id" key must match the one createPresenter reads back.
     */
    public static ItemDetailsFragment newInstance(long itemId) {
        Bundle args = new Bundle();
        args.putLong("args_item_id", itemId);
        ItemDetailsFragment fragment = new ItemDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the whole bottom bar when the item is unavailable. Otherwise it sets up the picker
     * through KeyboardUtils and writes the in-cart count; for example, 2 in the cart formats
     * R.string.format_value_in_cart with "2".
     */
    private void updateActionLayout() {
        if (item.isAvailable()) {
            if (numberPicker != null) {
                KeyboardUtils.setupNumberPicker(numberPicker, quantity, buy, item);
                quantity.setText(quantity.getContext().getString(R.string.format_value_in_cart, String.valueOf(item.getQuantityInCart())));
            }
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the last selected item back to the fragment that opened this one. This happens
        // only when that target's direct superclass is ItemsListFragment and a selection exists. A
        // nested details fragment opened from the analogues or related lists passes this check, so
        // its parent's updateCartQuantity runs.
        if (getTargetFragment() != null &&
                getTargetFragment().getClass().getSuperclass() == ItemsListFragment.class &&
                itemSection.getSelectedItem() != null)
            ((ItemsListFragment) getTargetFragment()).updateCartQuantity(
                    itemSection.getSelectedItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setNavigationEnabled(false);
        Analytics.logScreen("экран_ДеталиТовара");
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sections are created only when null, so their data survives a view recreation while the
        // subscriptions below are made anew each time.
        if (itemSection == null) itemSection = new ItemSection();

        // Debounce lets only the last click of a burst within 300 ms reach the presenter. The
        // analytics event follows the resulting quantity: above 0 it logs add-to-cart, otherwise
        // remove.
        itemSection.getItemClicks()
                .compose(bindToLifecycle())
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(onlineItem -> {
                    Analytics.logEvent(onlineItem.getQuantityInCart() > 0 ? AnalyticsEvent.ADD_TO_CART : AnalyticsEvent.REMOVE_FROM_CART);
                    presenter.updateQuantity(onlineItem.getId(), onlineItem.getQuantityInCart());
                });

        // Item selects report a limit hit; the snackbar fills the max-availability message with
        // that item's available count.
        itemSection.getItemSelects()
                .compose(bindToLifecycle())
                .subscribe(onlineItem ->
                        Snackbar.make(view, String.format(getString(R.string.error_max_availability_count),
                                onlineItem.getAvailables()), Snackbar.LENGTH_LONG).show());

        // The local decrement and bar refresh run on every tap in doOnNext, before throttling.
        // throttleWithTimeout then sends only after 300 ms without taps, carrying the latest
        // value; for example, three quick taps from 5 show 4, 3, 2 and send updateQuantity(id, 2)
        // once.
        RxView.clicks(minus).doOnNext(aVoid -> {
            item.setQuantityInCart(item.getQuantityInCart() - 1);
            updateActionLayout();
        })
                .compose(bindToLifecycle())
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> presenter.updateQuantity(item.getId(), item.getQuantityInCart()));

        RxView.clicks(plus).doOnNext(aVoid -> {
            // Caps the count at getAvailables. At the cap, the tap only shows the snackbar, but it
            // still passes to the throttled update, which resends the unchanged quantity.
            if (item.getAvailables() <= item.getQuantityInCart()) {
                Snackbar.make(getView(), String.format(getString(R.string.error_max_availability_count),
                        item.getAvailables()), Snackbar.LENGTH_LONG).show();
            } else {
                item.setQuantityInCart(item.getQuantityInCart() + 1);
                updateActionLayout();
            }
        })
                .compose(bindToLifecycle())
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> presenter.updateQuantity(item.getId(), item.getQuantityInCart()));

        // Buy is not throttled: it sets the quantity to exactly 1 and sends it at once.
        RxView.clicks(buy).compose(bindToLifecycle()).subscribe(aVoid -> {
            Analytics.logEvent(AnalyticsEvent.BUY_CLICK);
            item.setQuantityInCart(1);
            updateActionLayout();
            presenter.updateQuantity(item.getId(), 1);
        });

        itemSection.getFavoriteChanges()
                .compose(bindToLifecycle())
                .subscribe(o -> presenter.updateFavorite(o.first.getId(), o.second));

        itemSection.getCartClicks()
                .compose(bindToLifecycle())
                .subscribe(item -> presenter.openCart());

        if (descriptionSection == null) descriptionSection = new DescriptionSection();

        if (propertySection == null) propertySection = new PropertySection();

        if (newScreenPropertySection == null) newScreenPropertySection = new NewScreenPropertySection();

        // Properties marked for a separate screen open PropertyFragment with their name and value.
        newScreenPropertySection.getPropertyClicks()
                .compose(bindToLifecycle())
                .subscribe(item -> openFragment(PropertyFragment.newInstance(item.getName(), item.getValue())));

        if (analoguesHeader == null) {
            // Both headers are built with the action hidden and start invisible; showAnalogues and
            // showRelatedItems reveal them once data arrives.
            analoguesHeader = new HeaderSection(getString(R.string.label_analogues), false);
            analoguesHeader.setVisible(false);
        }
        if (analoguesSection == null) analoguesSection = new ItemsOnlineSection();


        if (relatedHeader == null) {
            relatedHeader = new HeaderSection(getString(R.string.label_related), false);
            relatedHeader.setVisible(false);
        }
        if (relatedSection == null) relatedSection = new ItemsSection();

        // Clicks from either list open a nested details fragment with this fragment as target,
        // request code 1. That fragment's onDestroy can then call updateCartQuantity here.
        Observable.merge(analoguesSection.getItemClicks(), relatedSection.getItemClicks())
                .compose(bindToLifecycle())
                .subscribe(item -> {
                    ItemDetailsFragment fragment = newInstance(item.getId());
                    fragment.setTargetFragment(this, 1);
                    openFragment(fragment);
                });

        // Quantity changes and buy clicks from both lists are handled the same way: refreshCart
        // sends the item's current in-cart count.
        Observable.merge(analoguesSection.getQuantityChanges(), relatedSection.getQuantityChanges())
                .compose(bindToLifecycle())
                .subscribe(this::refreshCart);

        Observable.merge(analoguesSection.getBuyClicks(), relatedSection.getBuyClicks())
                .compose(bindToLifecycle())
                .subscribe(this::refreshCart);

        analoguesSection.getFavoriteClicks()
                .compose(bindToLifecycle())
                .subscribe(o -> presenter.updateFavorite(o.first.getId(), o.second));

        relatedSection.getFavoriteClicks()
                .compose(bindToLifecycle())
                .subscribe(o -> presenter.updateFavorite(o.first.getId(), o.second));

        // The placeholder is built once with a retry button; each retry click calls
        // presenter.retry.
        if (placeholder == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setButtonText(getString(R.string.button_retry_again));
            placeholder = builder.build();
        }
        placeholder.getRetryClicks().compose(bindToLifecycle()).subscribe(aVoid -> presenter.retry());

        // Section order here is the on-screen order, with the placeholder last so progress and
        // errors appear below the content.
        adapter = new CompositeAdapter();
        adapter.addSections(new HeaderSection2(), itemSection, propertySection, descriptionSection, newScreenPropertySection,
                analoguesHeader, analoguesSection, relatedHeader, relatedSection, placeholder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat
                .getDrawable(getActivity(), R.drawable.items_divider), layoutManager.getOrientation(), true, true);
        // Dividers are drawn only for the three sections added here, not for the header, item,
        // property or description sections.
        itemDecoration.addSection(analoguesSection);
        itemDecoration.addSection(relatedSection);
        itemDecoration.addSection(newScreenPropertySection);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemInsets(getResources()
                .getDimensionPixelSize(R.dimen.base_8), 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void refreshCart(ItemOnline item) {
        presenter.updateQuantity(item.getId(), item.getQuantityInCart());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_details_fragment;
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return getString(R.string.title_item_detail);
    }

    @Override
    public void setPresenter(ItemDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new ItemDetailsPresenterImpl(getArguments().getLong("args_item_id"), this, AppComponents.getComponent(context));
    }

    @Override
    public void showItem(ItemOnline item) {
        this.item = item;
        // Sorts the item's own property list in place by ascending sort value, so the order is
        // kept on the shared item object.
        Collections.sort(item.getProps(), (p1, p2) -> Integer.compare(p1.getSort(), p2.getSort()));

        List<PropertyItem> properties = new ArrayList<>();
        List<PropertyItem> newScreenProperties = new ArrayList<>();

        // Properties with empty values are dropped. The rest are split: new-screen ones go to the
        // clickable section, the others to the inline property section, each keeping the sorted
        // order.
        for (PropertyItem propertyItem : item.getProps()) {
            if (TextUtils.isEmpty(propertyItem.getValue())) continue;
            if (propertyItem.isNewScreen()) newScreenProperties.add(propertyItem);
            else properties.add(propertyItem);
        }
        propertySection.setProperties(properties);
        newScreenPropertySection.setProperties(newScreenProperties);

        itemSection.setItem(item);

        List<Long> itemIds;
        // Related items are requested only when the item has a rel-item list; an empty list still
        // triggers a load with no ids. Analogues are requested in every case.
        if (item.getRelItems() != null) {
            itemIds = new ArrayList<>();
            for (RelItem relItem : item.getRelItems())
                itemIds.add(relItem.getId());
            presenter.loadRelatedItems(itemIds);
        }

        presenter.loadAnalogues(item.getId());

        // The description section is set only when there is description text, so an item without
        // one adds no description.
        if (!TextUtils.isEmpty(item.getDetailDescr())) descriptionSection.setItem(item);

        updateActionLayout();
    }

    @Override
    public void showAnalogues(PagedList<ItemOnline> items) {
        analoguesSection.setItems(items);
        // The header is shown only when the section holds a non-null, non-empty paged list.
        analoguesHeader.setVisible(analoguesSection.getItems() != null && analoguesSection.getItems().size() > 0);
    }

    @Override
    public void showRelatedItems(List<ItemOnline> items) {
        // items must not be null, since isEmpty is called on it directly.
        relatedHeader.setVisible(!items.isEmpty());
        relatedSection.setItems(items);
    }

    @Override
    public void updateCartQuantity(ItemOnline item) {
        // Called back by a nested details fragment on destroy. It scans the loaded analogues by
        // id, copies the quantity and favorite flag onto each match, and redraws that row. Related
        // items are not updated here, and nothing happens before analogues load.
        if (analoguesSection.getItems() == null) return;
        for (int i = 0; i < analoguesSection.getItems().size(); i++) {
            if (analoguesSection.getItems().get(i).getId() == item.getId()) {
                analoguesSection.getItems().get(i).setQuantityInCart(item.getQuantityInCart());
                analoguesSection.getItems().get(i).setFavorite(item.isFavorite());
                analoguesSection.onChanged(i, 1, null);
            }
        }
    }

    @Override
    public void openMedkitDetail(String key) {
        // Passes the presenter's key and the current item's name; item must already be set by
        // showItem.
        openFragment(MedkitItemDetailFragment.newInstance(key, item.getName(), 3));
    }

    @Override
    public void showError(Throwable cause) {
        // Errors and loading progress are shown through the placeholder section at the end of the
        // list.
        placeholder.showError(cause);
    }

    @Override
    public void setLoading(boolean active) {
        if (active) placeholder.showProgress();
        else placeholder.hideProgress();
    }
}
