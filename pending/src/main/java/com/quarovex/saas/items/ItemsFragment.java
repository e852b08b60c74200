/*
 * Shows one catalog's items as a sortable paged list with cart and favorite controls, and passes
 * user actions to an ItemsPresenter. The presenter is built from the catalog id in the arguments,
 * subscribed in onResume and unsubscribed in onPause. It reports back through showItems,
 * setLoading, showError and updateItem. Row events arrive as ItemsOnlineSection streams, bound to
 * the view lifecycle in onViewCreated. The spinner index is kept in selection, so a restored
 * fragment reapplies the same sort order.
 */
package com.quarovex.saas.items;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items_search.ItemsSearchFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Sorting;
import com.quarovex.saas.scan.ScanActivity;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.AdapterSection;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;

/**
 * View fields are filled by ItemsFragment_ViewBinding; the sort spinner, the list and the buy-all
 * button are wired in onViewCreated.
 */
public class ItemsFragment extends ItemsListFragment implements ItemsView, BaseView, AdapterView.OnItemSelectedListener {
    /**
     * Hidden by showItems whenever the loaded list is empty.
     */
    View appbar;
    Spinner spinner;
    RecyclerView recyclerView;
    Button buyAll;
    View view;

    /**
     * Index into the sort list built in onViewCreated; written to the saved state and read back in
     * onCreate.
     */
    private int selection = 0; //для ориентации

    /**
     * Read from the arguments in onCreate. While null, getPageTitle shows label_catalog.
     */
    private String title = null;

    /**
     * Set through setPresenter and used by the sorting, retry, cart and favorite paths as well as
     * onResume and onPause.
     */
    private ItemsPresenter presenter;

    /**
     * The status view and the online section are created only when null, so they outlive a
     * recreated view and keep their items until showItems replaces them.
     */
    private EmptyStateView statusView;
    private SortingAdapter sortAdapter;
    private ItemsOnlineSection onlineSection;

    /**
     * The catalog id goes under args_id for createPresenter and the title under args_title for
     * onCreate, so these keys must match those reads.
     */
    public static ItemsFragment create(long catalogId, String title) {
        Bundle args = new Bundle();
        args.putLong("args_id", catalogId);
        args.putString("args_title", title);
        ItemsFragment fragment = new ItemsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the item's current cart quantity, so callers must store the new quantity on the item
     * before calling.
     */
    private void addToCart(@NonNull ItemOnline item) {
        presenter.addToCart(item.getId(), item.getQuantityInCart());
    }

    /**
     * Sets this fragment as target with request code 1 before showing the details screen for the
     * item's id.
     */
    private void openDetails(@NonNull ItemOnline item) {
        ItemDetailsFragment fragment = ItemDetailsFragment.newInstance(item.getId());
        fragment.setTargetFragment(this, 1);
        showFragment(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.items_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The title is always read from the arguments. On restore the saved spinner index is
        // read too.
        title = getArguments().getString("args_title");
        if (savedInstanceState != null) {
            selection = savedInstanceState.getInt("state_selection");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_items, menu);
    }

    /**
     * Example: restoring with selection 2 makes setSelection fire with no tag, so only the tag
     * becomes 2. A later pick of 3 sees 2, clears the rows and sets PRICE_DESC.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the last position, so the first callback after setSelection is ignored
        Integer previous = (Integer) parent.getTag();
        parent.setTag(position);
        if (previous != null && previous != position) {
            parent.setTag(position);
            selection = position;
            // Rows are cleared before the new sort is requested, so old rows are not shown under
            // the new order.
            onlineSection.setItems(null);
            presenter.setSorting(sortAdapter.getItem(position));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scan:
                Analytics.logEvent(AnalyticsEvent.SCAN_CLICK);
                ScanActivity.start(getActivity());
                return true;
            case R.id.action_search:
                Analytics.logEvent(AnalyticsEvent.SEARCH_CLICK);
                showFragment(ItemsSearchFragment.newInstance());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Subscribing comes before setSorting, so the sort request, which uses the spinner's current
     * index, reaches an active presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("экран_Товары");
        presenter.subscribe();
        presenter.setSorting(sortAdapter.getItem(spinner.getSelectedItemPosition()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_selection", selection);
    }

    /**
     * The sort adapter must hold its entries before setSelection, or the restored index would
     * point past an empty list.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortAdapter = new SortingAdapter(requireActivity());
        // The order of these entries defines what a saved selection index means: 0 name ascending
        // through 3 price descending.
        sortAdapter.addAll(Sorting.NAME_ASC, Sorting.NAME_DESC, Sorting.PRICE_ASC, Sorting.PRICE_DESC);
        spinner.setAdapter(sortAdapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(selection);

        // Built only once, so the same status section is reused when the view is recreated.
        if (statusView == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setLoadingText(getString(R.string.loading_items));
            builder.setProgressVisible(true);
            builder.setEmptyText(getString(R.string.label_empty));
            builder.setRetryText(getString(R.string.button_retry_again));
            builder.setRetryVisible(true);
            statusView = builder.build();
        }
        // Each retry tap asks the presenter to reload; the subscription ends with the view
        // lifecycle.
        statusView.retryClicks()
                .compose(bindLifecycle())
                .subscribe(aVoid -> presenter.reload());

        if (onlineSection == null) {
            onlineSection = new ItemsOnlineSection();
        }
        // These subscriptions are made again on every onViewCreated, because bindLifecycle ends
        // them with the previous view.
        onlineSection.itemClicks().compose(bindLifecycle()).subscribe(item -> {
            Analytics.logEvent(AnalyticsEvent.ITEM_CLICK);
            openDetails(item);
        });

        onlineSection.quantityChanges().compose(bindLifecycle()).subscribe(item -> {
            // The event is chosen from the quantity already stored on the item: above zero logs a
            // quantity change, otherwise an add to cart.
            Analytics.logEvent(item.getQuantityInCart() > 0 ? AnalyticsEvent.QUANTITY_CHANGE : AnalyticsEvent.ADD_TO_CART);
            addToCart(item);
        });

        // The message is formatted with the item's available count, shown when plus is tapped at
        // that limit.
        onlineSection.limitReached().compose(bindLifecycle()).subscribe((item -> {
            Snackbar
                    .make(getView(), String.format(getString(R.string.error_max_availability_count), item.getAvailables()), Snackbar.LENGTH_LONG)
                    .j();
        }));

        onlineSection.buyClicks().compose(bindLifecycle()).subscribe((item -> {
            Analytics.logEvent(AnalyticsEvent.BUY_CLICK);
            addToCart(item);
        }));

        // The pair holds the item and its new favorite flag, already toggled by the section.
        onlineSection.favoriteChanges().compose(bindLifecycle()).subscribe($ -> {
            presenter.setFavorite($.first.getId(), $.second);
        });

        // Example: with rows A (available, price 100, quantity 0) and B (unavailable), A goes to
        // quantity 1, is sent to the cart and redrawn with payload 1. B is left as it is.
        buyAll.setOnClickListener(v -> {

            List<ItemOnline> items = onlineSection.getItems();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isAvailable() && items.get(i).getPrice() > 0) {
                        items.get(i).setQuantityInCart(items.get(i).getQuantityInCart()+1);
                        addToCart(items.get(i));
                        onlineSection.onChanged(i, 1, items.get(i).getQuantityInCart());
                    }
                }
            } else {
                // With no loaded rows there is nothing to add, so only an informational dialog is
                // shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder
                        .setMessage(R.string.error_cant_replace_items_to_cart)
                        .setNeutralButton("Ок", (dialog, which) -> {
                        });
                builder.create().show();
            }
        });

        // Section order sets row order: header first, then items, then the status row for loading,
        // empty or error.
        CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSections(new AdapterSection[]{
                new HeaderSection2(),
                onlineSection,
                statusView
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The divider drawable follows the layout manager's orientation and is attached to the
        // online section below.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.items_divider), layoutManager.getOrientation(), true, true);
        decoration.setSection(onlineSection);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * The loop does not stop at the first match, so every row with the same id gets the new
     * quantity and favorite flag.
     */
    @Override
    public void updateItem(ItemOnline item) {
        if(onlineSection.getItems() != null) {
            for (int i = 0; i < onlineSection.getItems().size(); i++) {
                if(onlineSection.getItems().get(i).getId() == item.getId()) {
                    onlineSection.getItems().get(i).setQuantityInCart(item.getQuantityInCart());
                    onlineSection.getItems().get(i).setFavorite(item.isFavorite());
                    onlineSection.onChanged(i, 1, null);
                }
            }
        }
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        // The page position is ignored; only the title from the arguments decides the text.
        return title == null ? context.getString(R.string.label_catalog) : title;
    }

    @Override
    public void setPresenter(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * When loading ends, the empty state is chosen from the rows already held by the section, not
     * from the last request.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            statusView.showLoading();
        } else {
            // При подгрузке PagedList проверяем тоже есть ли элементы для определения,
            // показывать или нет статус "Пусто"
            boolean isEmpty = onlineSection.getItems() == null
                    || onlineSection.getItems().size() == 0;
            if (isEmpty) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        }
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The catalog id comes from the arguments set in create, and this fragment is passed as
        // the view.
        return new ItemsPresenterImpl(getArguments().getLong("args_id"), this, AppComponents.getRepository(context));
    }

    @Override
    public void showError(Throwable error) {
        statusView.showError(error);
    }

    @Override
    public void showItems(PagedList<ItemOnline> items) {
        // Emptiness is checked after setItems, so it reflects the list just shown; the app bar
        // with the spinner hides with it.
        onlineSection.setItems(items);
        // При подгрузке PagedList проверяем что onlineSection.getItems() не пустой, и только тогда считаем, что и весь список пустой
        boolean isEmpty = onlineSection.getItems() == null || onlineSection.getItems().size() == 0;
        appbar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        statusView.setEmpty(isEmpty);
    }


}
