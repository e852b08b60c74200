/*
 * Shows a sortable, paged list of items with a header, an empty/loading/error state and a button
 * that adds one of every purchasable item to the cart. ItemsPresenter arrives through setPresenter
 * and talks back through setItems, updateItem, updateEmptyState and showError. onResume subscribes
 * the presenter and pushes the sorting currently shown in the spinner, while onPause unsubscribes.
 * onViewCreated wires the spinner, the section click streams, the buy-all button and a
 * CompositeAdapter. The sections and the sorting spinner share selectedPosition and the online
 * section's item list, which several methods read and mutate in place.
 */
package com.quarovex.saas.top;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsListFragment;
import com.quarovex.saas.items.ItemsOnlineSection;
import com.quarovex.saas.items.SortingAdapter;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Sorting;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.AdapterSection;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;

public class TopFragment extends ItemsListFragment
        implements ItemsView, BaseView, AdapterView.OnItemSelectedListener {
    /**
     * These four views are package-private because TopFragment_ViewBinding assigns them after
     * inflation and clears them on unbind.
     */
    View view;
    RecyclerView recyclerView;
    Spinner spinner;
    Button buyAll;
    private ItemsPresenter presenter;
    private ItemsOnlineSection onlineSection;
    private EmptyStateView emptyState;
    private SortingAdapter adapter;
    /**
     * Spinner index of the chosen sorting, saved under "state_selection" so it survives
     * recreation.
     */
    private int selectedPosition = 0;

    public TopFragment() {
        // Required empty public constructor
    }

    public static TopFragment newInstance() {
        Bundle params = new Bundle();
        TopFragment fragment = new TopFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so the restored index is applied by spinner.setSelection
        // there.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("state_selection");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.top_fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's tag holds the last position seen. The first callback, with the tag still
        // null, only records the position, so the initial selection does not clear the list or
        // reload. Only a change, for example from 0 to 2, clears the list and asks the presenter
        // to sort by the entry at index 2.
        Integer selected = (Integer) parent.getTag();
        parent.setTag(position);
        if (selected != null && selected != position) {
            parent.setTag(position);
            selectedPosition = position;
            // Empties the visible list before requesting the new sorting, so rows in the old order
            // are not shown while the new pages load.
            onlineSection.submitList((PagedList<ItemOnline>) null);
            presenter.setSorting(adapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribe in onResume, so the presenter only delivers while the fragment is
        // resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("\u044d\u043a\u0440\u0430\u043d_\u0422\u043e\u043f");
        presenter.subscribe();
        // Sends the sorting from the spinner's current position on every resume. This also covers
        // the first display, which onItemSelected ignores.
        presenter.setSorting(adapter.getItem(spinner.getSelectedItemPosition()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putInt("state_selection", selectedPosition);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SortingAdapter(requireActivity());
        // The order added here defines which Sorting each spinner position maps to in
        // onItemSelected and onResume.
        adapter.addAll(new Sorting[]{Sorting.NAME_ASC, Sorting.NAME_DESC, Sorting.PRICE_ASC, Sorting.PRICE_DESC});
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(selectedPosition);
        // The empty state and online section are created only once and reused if the view is
        // recreated. Their click streams are subscribed anew each time and tied to the lifecycle
        // through bindToLifecycle.
        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder emptyStateBuilder = new EmptyStateView.EmptyStateBuilder();
            emptyStateBuilder.setTitle(getString(R.string.title_empty_top));
            emptyStateBuilder.setMessage(getString(R.string.label_empty_top));
            emptyStateBuilder.setImage(R.drawable.empty_top);
            emptyStateBuilder.setLoadingEnabled(true);
            emptyStateBuilder.setLoadingText(getString(R.string.loading_items));
            emptyStateBuilder.setActionText(getString(R.string.button_goto_catalog));
            emptyStateBuilder.setRetryText(getString(R.string.button_retry_again));
            emptyStateBuilder.setButtonsEnabled(true);
            emptyState = emptyStateBuilder.build();
        }
        emptyState.actionClicks().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> selectNavigationItem(R.id.nav_catalog));
        emptyState.retryClicks().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> presenter.retry());
        if (onlineSection == null) onlineSection = new ItemsOnlineSection();
        onlineSection.itemClicks().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> {
                    Analytics.logEvent(AnalyticsEvent.ITEM_CLICKED);
                    openItemDetails(itemOnline);
                });
        onlineSection.plusClicks().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> {
                    // A plus on an item already in the cart is logged as ITEM_PLUS, and a first
                    // addition as ITEM_ADD. Both send the item's current quantity.
                    Analytics.logEvent(itemOnline.getQuantityInCart() > 0
                            ? AnalyticsEvent.ITEM_PLUS : AnalyticsEvent.ITEM_ADD);
                    addToCart(itemOnline);
                });
        // Shows the item's available count in a long Snackbar when the section reports that the
        // limit was reached.
        onlineSection.maxAvailabilityReached().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> Snackbar.make(getView(),
                        String.format(getString(R.string.error_max_availability_count), itemOnline.getAvailables()),
                        Snackbar.LENGTH_LONG).show());
        onlineSection.minusClicks().
                compose(bindToLifecycle()).
                subscribe(itemOnline -> {
                    Analytics.logEvent(AnalyticsEvent.ITEM_MINUS);
                    addToCart(itemOnline);
                });
        // The pair carries the item first and the new favorite flag second.
        onlineSection.favoriteClicks().compose(bindToLifecycle()).
                        subscribe(itemOnlineBooleanPair -> presenter.setFavorite(itemOnlineBooleanPair.first.getId(), itemOnlineBooleanPair.second));
        // For each row that is available and priced above zero, raises its cart quantity by one,
        // sends the new total to the presenter and refreshes that row with the quantity as
        // payload. With three rows, one unavailable and one priced 0.0, only the remaining row
        // changes. A null or empty list shows a dialog instead.
        buyAll.setOnClickListener(v -> {
            List<ItemOnline> list = onlineSection.getItems();

            if (list != null && list.size() > 0) {
                int i = 0;
                while (i < list.size()) {
                    if (list.get(i).isAvailable() && list.get(i).getPrice() > 0.0) {
                        list.get(i).setQuantityInCart(list.get(i).getQuantityInCart() + 1);
                        addToCart(list.get(i));
                        onlineSection.onChanged(i, 1, list.get(i).getQuantityInCart());
                    }

                    i = i + 1;
                }
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                // The neutral button does nothing beyond the dialog's default dismissal.
                dialogBuilder.setMessage(R.string.error_cant_replace_items_to_cart)
                        .setNeutralButton("\u041e\u043a", (dialog, id) -> {

                        });

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            }
        });

        // This local CompositeAdapter shadows the sorting adapter field. Sections are laid out in
        // the order header, items, empty state.
        CompositeAdapter adapter = new CompositeAdapter();
        adapter.setSections(new AdapterSection[]{new HeaderSection2(), onlineSection, emptyState});

        // setup layout manager
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // setup item divider decoration
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.items_divider);
        // The divider follows the layout manager's orientation and is attached to the online
        // section.
        DividerDecoration dividerDecoration = new DividerDecoration(dividerDrawable, ((LinearLayoutManager) linearLayoutManager).getOrientation(), true, true);
        dividerDecoration.attachSection(onlineSection);

        // setup RecyclerView
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        // Returns the same title for any position.
        return context.getString(R.string.label_top);
    }

    @Override
    public void setPresenter(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateEmptyState(boolean loading) {
        // Loading takes priority. Otherwise the empty view is shown only when the section has no
        // items, and hidden as soon as it has any.
        if (loading) this.emptyState.showLoading();
        else if (onlineSection.getItems() == null || onlineSection.getItems().size() == 0) this.emptyState.showEmpty();
        else this.emptyState.hide();
    }

    @Override
    public void updateItem(ItemOnline item) {
        // Copies cart quantity and favorite flag onto every row whose id matches, then refreshes
        // each such row with no payload. The loop does not stop at the first match.
        if (onlineSection.getItems() != null) {
            for (int i = 0; i < onlineSection.getItems().size(); i++) {
                if (onlineSection.getItems().get(i).getId() == item.getId()) {
                    ((ItemOnline) onlineSection.getItems().get(i)).setQuantityInCart(item.getQuantityInCart());
                    ((ItemOnline) onlineSection.getItems().get(i)).setFavorite(item.isFavorite());
                    onlineSection.onChanged(i, 1, null);
                }
            }
        }
    }

    @Override
    public Presenter createModule(Context context) {
        // Builds the module from this view and the repository provided for the given context.
        return new TopItemsModule(this, AppComponents.provideRepository(context));
    }

    @Override
    public void showError(Throwable error) {
        emptyState.showError(error);
    }

    @Override
    public void setItems(PagedList<ItemOnline> items) {
        onlineSection.submitList(items);
        // Flags the empty state from the section's items right after submission.
        emptyState.setEmpty(onlineSection.getItems() == null || onlineSection.getItems().size() == 0);
    }

    private void addToCart(ItemOnline itemOnline) {
        // Sends the absolute quantity, not a delta, so callers set quantityInCart before calling.
        presenter.setCartQuantity(itemOnline.getId(), itemOnline.getQuantityInCart());
    }

    private void openItemDetails(ItemOnline itemOnline) {
        ItemDetailsFragment fragment = ItemDetailsFragment.newInstance(itemOnline.getId());
        // Request code 1 lets the details screen report back to this fragment.
        fragment.setTargetFragment(this, 1);
        showFragment(fragment);
    }
}
