/*
 * Shows the user's favorite items as a list that can be sorted with a spinner, and leaves loading
 * and updates to a FavoritesPresenter. onViewCreated builds the spinner and a composite adapter of
 * header, items and empty-state sections, and routes each section event to the presenter or to
 * navigation. onResume subscribes the presenter and loads items for the sorting currently chosen,
 * and onPause unsubscribes. The presenter calls back into showItems, setLoading, hideLoading and
 * showError, which switch the empty-state section between loading, empty, error and hidden. The
 * chosen sort position survives recreation through the saved-state bundle.
 */
package com.quarovex.saas.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsSection;
import com.quarovex.saas.items.SortingAdapter;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Sorting;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;

public class FavoriteItemsFragment extends BaseFragment2 implements FavoritesView, BaseView, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key under which selectedPosition is saved and restored.
     */
    private static final String STATE_SELECTION = "state_selection";

    View contentView;
    View appbar;
    Spinner spinner;
    RecyclerView recyclerView;

    private SortingAdapter sortingAdapter;
    private FavoritesPresenter presenter;
    private ItemsSection itemsSection;
    private EmptyStateView emptyState;
    /**
     * Index into sortingAdapter, where 0 is NAME_ASC and 3 is PRICE_DESC by the order in
     * onViewCreated; restored in onCreate and applied to the spinner in onViewCreated.
     */
    private int selectedPosition = 0;

    /**
     * Used for both quantity changes and buy clicks; the item's current in-cart quantity is sent
     * to the presenter as the new cart quantity.
     */
    private void addToCart(ItemOnline item) {
        presenter.setCartQuantity(item.getId(), item.getQuantityInCart());
    }

    private void openItemDetails(ItemOnline item) {
        showFragment(ItemDetailsFragment.newInstance(item.getId()));
    }

    private void toggleEmptyState(boolean empty) {
        if (empty) {
            emptyState.showEmpty();
        } else {
            emptyState.hide();
        }
    }

    public static FavoriteItemsFragment newInstance() {
        return new FavoriteItemsFragment();
    }

    @Override
    protected int getLayoutId() { return R.layout.items_fragment; }

    @Override
    public void openFavHint() {
        FavHintActivity.start(requireContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored here because onViewCreated runs later and passes this value to
            // spinner.setSelection.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTION);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter gets this fragment as its view, plus the favorites repository and the main
        // repository.
        return new FavoritesPresenterImpl(this, AppComponents.provideFavoritesRepository(context), AppComponents.provideRepository(context));
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return getString(R.string.label_my_favorites);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback only records the position; reload only on a real change
        Integer last = (Integer) parent.getTag();
        // The tag holds the last reported position. With a null tag, as in the first callback
        // after setAdapter, only the position is stored. If the tag is 2 and position 0 is chosen,
        // the list is cleared and NAME_ASC items are loaded.
        parent.setTag(position);
        if (last != null && last != position) {
            parent.setTag(position);
            selectedPosition = position;
            // Clears the old list so rows in the previous order are not shown while the new sort
            // loads.
            itemsSection.setItems(null);
            presenter.loadItems(sortingAdapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // empty
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state is shown before subscribing so the list area is not blank during
        // loadItems. Each resume reloads using the spinner's current position.
        emptyState.setVisible(true);
        emptyState.showLoading();
        presenter.subscribe();
        presenter.loadItems(sortingAdapter.getItem(spinner.getSelectedItemPosition()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTION, selectedPosition);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortingAdapter = new SortingAdapter(requireActivity());
        // This order fixes which Sorting each saved position stands for.
        sortingAdapter.addAll(Sorting.NAME_ASC, Sorting.NAME_DESC, Sorting.PRICE_ASC, Sorting.PRICE_DESC);
        spinner.setAdapter(sortingAdapter);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(selectedPosition);

        // emptyState and itemsSection are kept on the fragment instance and built once across view
        // recreations. Their event subscriptions are made again for each new view because
        // bindToLifecycle ends them.
        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setIcon(R.drawable.ic_empty_favorite);
            builder.setSubtitle(getString(R.string.label_empty_fav_subtitle));
            builder.setBody(getString(R.string.label_empty_fav_body));
            builder.setButtonText(getString(R.string.button_retry_again));
            builder.setLoadingText(getString(R.string.loading_items));
            builder.setRetryEnabled(true);
            builder.setLoadingEnabled(true);
            emptyState = builder.build();
        }
        emptyState.retryClicks()
                .compose(bindToLifecycle())
                .subscribe(s -> presenter.retry());

        if (itemsSection == null) {
            itemsSection = new ItemsSection();
        }

        itemsSection.getItemClicks().compose(bindToLifecycle()).subscribe(this::openItemDetails);
        itemsSection.getQuantityChanges().compose(bindToLifecycle()).subscribe(this::addToCart);
        itemsSection.getUnavailableClicks()
                .compose(bindToLifecycle())
                .subscribe(item -> Snackbar.make(view, String.format(getString(R.string.error_max_availability_count), item.getAvailables()), Snackbar.LENGTH_LONG).j());
        itemsSection.getBuyClicks().compose(bindToLifecycle()).subscribe(this::addToCart);
        // The pair's first value is the item, whose id is sent to the presenter together with the
        // pair's second value.
        itemsSection.getFavoriteClicks().compose(bindToLifecycle()).subscribe(p -> presenter.setFavorite(p.first.getId(), p.second));

        // Sections are added in order: header, then items, then empty state.
        CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSection(new HeaderSection2());
        adapter.addSection(itemsSection);
        adapter.addSection(emptyState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerDecoration divider = new DividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.items_divider), layoutManager.getOrientation(), true, true);
        divider.setSection(itemsSection);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void setPresenter(FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            emptyState.showLoading();
        } else {
            emptyState.hide();
        }
    }

    @Override
    public void hideLoading() {
        // Switches the empty-state section to its empty message instead of hiding it.
        emptyState.showEmpty();
    }

    @Override
    public void showItems(List<ItemOnline> list) {
        // The app bar is hidden for a null or empty list, and the same test turns the empty state
        // on or off.
        appbar.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        itemsSection.setItems(list);
        toggleEmptyState(list == null || list.isEmpty());
    }

    @Override
    public void showError(Throwable error) {
        emptyState.showError(error);
    }

    @Override
    public void showNotice(String label) {
        // empty
    }
}
