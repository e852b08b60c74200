/*
 * Shows the details of one special and a paged list of its items, built from sections inside one
 * CompositeAdapter. The section order is a header, the special's header, the items, a "show more"
 * button and an empty/loading/error state view. The presenter, keyed by the special's ID or code
 * from the fragment arguments, pushes data back through setLoading, showSpecial, showItems and
 * showError. Item taps, cart and quantity changes, favorites and retries are forwarded to the
 * presenter or to navigation. Subscriptions are tied to the view lifecycle, and the presenter is
 * unsubscribed in onPause.
 */
package com.quarovex.saas.special_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.MenuView.Analytics;
import com.quarovex.saas.MenuView.AnalyticsEvent;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.SearchNearbyView.AppComponents;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsSection;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

public class SpecialDetailsFragment extends BaseFragment2 implements SpecialDetailsView, BaseView {

    private SpecialDetailsPresenter presenter;
    private SpecialHeaderSection headerSection;
    private ItemsSection itemsSection;
    private ShowMoreSection showMoreSection;
    private EmptyStateView stateView;

    RecyclerView recyclerView;

    private String shareUrl;
    private MenuItem shareMenuItem;

    /**
     * Only the ID key is set, so createPresenter reads a null code; the code factory leaves the ID
     * reading 0.
     */
    public static SpecialDetailsFragment newInstanceById(long id) {
        Bundle args = new Bundle();
        args.putLong("args_special_id", id);
        SpecialDetailsFragment fragment = new SpecialDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SpecialDetailsFragment newInstanceByCode(String code) {
        Bundle args = new Bundle();
        args.putString("args_special_code", code);
        SpecialDetailsFragment fragment = new SpecialDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, and neither the share item nor the
        // special load would happen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_special_detail, menu);
        shareMenuItem = menu.findItem(R.id.action_share);
        // Loading starts only after shareMenuItem is assigned, because showSpecial calls
        // setVisible on it.
        presenter.loadSpecial();
    }

    private void openItemDetails(ItemOnline itemOnline) {
        openFragment(ItemDetailsFragment
                .newInstance(itemOnline.getId()));
    }

    private void updateCart(ItemOnline itemOnline) {
        // Passes the quantity already on the item, so cart, quantity-change and add events all
        // send the item's current quantity.
        presenter.changeQuantity(itemOnline.getId(), itemOnline.getQuantityInCart());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares whatever shareUrl showSpecial last stored, then still returns the superclass
        // result.
        if (item.getItemId() == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_special)));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("экран_ДеталиАкции");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sections are created only once per fragment instance, so they keep their data when the
        // view is recreated; only the subscriptions below are made again.
        if (headerSection == null) {
            headerSection = new SpecialHeaderSection();
        }

        if (stateView == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setEmptyText(getString(R.string.label_empty));
            builder.setButtonText(getString(R.string.button_retry));
            builder.setLoading(false);
            stateView = builder.build();
        }

        // Each subscription uses bindToLifecycle, so one from an earlier view does not stay alive
        // alongside the new one.
        stateView
                .retryClicks()
                .compose(bindToLifecycle())
                .subscribe(c -> presenter.retry());

        if (itemsSection == null) {
            itemsSection = new ItemsSection();
        }

        itemsSection
                .itemClicks()
                .compose(bindToLifecycle())
                .subscribe(c -> {
                    Analytics.logEvent(AnalyticsEvent.ITEM_OPEN);
                    openItemDetails(c);
                });

        itemsSection
                .cartClicks()
                .compose(bindToLifecycle())
                .subscribe(c -> {
                    // A positive quantity is logged as an update, and zero as an add.
                    Analytics.logEvent(c.getQuantityInCart() > 0 ? AnalyticsEvent.ITEM_CART_UPDATE : AnalyticsEvent.ITEM_CART_ADD);
                    updateCart(c);
                });

        itemsSection
                .maxAvailabilityErrors()
                .compose(bindToLifecycle())
                .subscribe(i -> {
                    // Formats the error message with the item's available count.
                    Snackbar.make(view, String.format(
                            getString(R.string.error_max_availability_count),
                            i.getAvailables()), Snackbar.LENGTH_LONG)
                            .show();
                });

        itemsSection
                .quantityChanges()
                .compose(bindToLifecycle())
                .subscribe(c -> {
                    Analytics.logEvent(AnalyticsEvent.ITEM_QUANTITY_CHANGE);
                    updateCart(c);
                });

        itemsSection
                .favoriteClicks()
                .compose(bindToLifecycle())
                .subscribe(pair -> {
                    presenter.setFavorite(pair.first.getId(), pair.second);
                });

        if (showMoreSection == null) {
            showMoreSection = new ShowMoreSection();
        }

        showMoreSection
                .getClicks()
                .compose(bindToLifecycle())
                .subscribe(c -> {
                    // The button is hidden before loading so it cannot be tapped twice; showItems
                    // may show it again.
                    showMoreSection.setVisible(false);
                    presenter.loadMore();
                });

        CompositeAdapter compositeAdapter = new CompositeAdapter();
        compositeAdapter.addSections(
                new HeaderSection2(),
                headerSection,
                itemsSection,
                showMoreSection,
                stateView
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.items_divider);
        DividerDecoration dividerItemDecoration = new DividerDecoration(dividerDrawable, layoutManager.getOrientation(), true, true);
        // Dividers are limited to the items section.
        dividerItemDecoration.setSection(itemsSection);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemInsets(getResources().getDimensionPixelSize(R.dimen.base_8), 1));
        recyclerView.setAdapter(compositeAdapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return context.getString(R.string.label_megaspecials);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.special_details_fragment;
    }

    @Override
    public void setPresenter(SpecialDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean value) {
        if (value) {
            stateView.showLoading();
        } else {
            stateView.hideLoading();
        }
    }

    @Override
    public void showSpecial(Special special) {
        headerSection.setItem(special);
        shareUrl = special.getShareUrl();
        // The share action is shown only when the URL is neither null nor empty.
        shareMenuItem.setVisible(!TextUtils.isEmpty(shareUrl));
    }

    @Override
    public void showError(Throwable throwable) {
        stateView.showError(throwable);
    }

    @Override
    public void showItems(PagedList<ItemOnline> items) {
        // Submits the list even when it is null; the more-button check below then skips.
        itemsSection.submitList(items);

        // Only ever shows the button here: for example 3 items keep it hidden, while 5 or more
        // with more pages remaining show it.
        if (items != null
                && items.size() >= 5
                && !presenter.isAllLoaded()) {
            showMoreSection.setVisible(true);
        }
    }

    @Override
    public Presenter createPresenter(Context context) {
        // getLong gives 0 when the ID key is absent, so a fragment built by code gets ID 0 and the
        // given code.
        return new SpecialDetailsPresenterImpl(getArguments() != null ? getArguments().getLong("args_special_id") : 0L,
                getArguments() != null ? getArguments().getString("args_special_code") : null,
                this,
                AppComponents.provideSpecialsRepository(context)
        );
    }

}
