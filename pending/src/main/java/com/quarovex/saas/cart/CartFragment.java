/*
 * Cart screen built as one RecyclerView of stacked sections: an empty-state block, the cart items,
 * a price summary, a notice text, and a recommendations header with recommended items. The
 * presenter drives it through showOrders, showRecommendations, showText, setLoading and showError,
 * and showOrders ends by asking the presenter for recommendations. User actions from both item
 * sections are merged and sent back to the presenter as quantity or favourite changes. The
 * instance is retained, so its sections outlive the view, while subscriptions and the adapter are
 * rebuilt on each onViewCreated. presenter.subscribe and unsubscribe follow onResume and onPause.
 */
package com.quarovex.saas.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.dashboard.DashboardActivity;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.home.HeaderSection;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.items.ItemsOnlineSection;
import com.quarovex.saas.items.ItemsSection;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.order_check.OrderCheckFragment;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.top.TopFragment;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.FontSpan;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;
import com.quarovex.saas.util.SpannableBuilder;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class CartFragment extends BaseFragment2 implements CartView, BaseView {

    RecyclerView recyclerView;
    Button checkout;
    TextView notice;

    private CartPresenter presenter;
    private MenuItem clearMenuItem;

    /**
     * Because the instance is retained, the sections are created once and kept when the view is
     * recreated; the null checks in onViewCreated reuse them.
     */
    private EmptyStateView emptyState;
    private HeaderSection headerSection;
    private ItemsSection itemsSection;
    private ItemsOnlineSection onlineItemsSection;
    private SummarySection summarySection;
    private TextSection textSection;

    @Override
    protected int getLayoutId() {
        return R.layout.cart_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this instance, and so the section fields with their data, when the activity is
        // recreated; only the view, the subscriptions and the adapter are rebuilt.
        setRetainInstance(true);

        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.setTitle(getString(R.string.title_empty_cart));
            builder.setMessage(getString(R.string.label_empty_cart));
            builder.setImage(2131230925);
            builder.setButtonEnabled(true);
            builder.setLoadingText(getString(R.string.loading_items));
            builder.setButtonText(getString(R.string.button_goto_top));
            builder.setRetryText(getString(R.string.button_retry_again));
            builder.setRetryEnabled(true);
            emptyState = builder.build();
        }

        // The empty-state button selects the R.id.nav_main navigation item and opens TopFragment.
        // Retry asks the presenter to reload, which is the way out of the error state set by
        // showError.
        emptyState.buttonClicks()
                .compose(bindToLifecycle())
                .subscribe(ignored -> {
                    selectNavigationItem(R.id.nav_main);
                    openFragment(TopFragment.newInstance());
                });

        emptyState.retryClicks()
                .compose(bindToLifecycle())
                .subscribe(ignored -> presenter.reload());

        if (itemsSection == null) {
            itemsSection = new ItemsSection(true);
        }
        if (headerSection == null) {
            headerSection = new HeaderSection(getString(R.string.label_recommendations), false);
            headerSection.setVisible(false);
        }
        if (onlineItemsSection == null) {
            onlineItemsSection = new ItemsOnlineSection();
        }

        // Both item sections emit the same event types, so each pair of streams is merged and
        // handled once for cart and recommended items alike.
        Observable.merge(itemsSection.getItemClicks(),
                onlineItemsSection.getItemClicks())
                .compose(bindToLifecycle())
                .subscribe(item -> openFragment(ItemDetailsFragment.newInstance(item.getId())));

        Observable.merge(itemsSection.getQuantityChanges(),
                onlineItemsSection.getQuantityChanges())
                .compose(bindToLifecycle())
                .subscribe(item -> {
                    // A quantity of 0 means the item left the cart, so it is logged as a removal;
                    // any positive count is logged as a change. Both cases then send the new
                    // quantity.
                    if (item.getQuantityInCart() > 0) {
                        Analytics.logEvent(AnalyticsEvent.CART_QUANTITY_CHANGED);
                    } else {
                        Analytics.logEvent(AnalyticsEvent.CART_ITEM_REMOVED);
                    }

                    updateQuantity(item);
                });

        Observable.merge(itemsSection.getUnavailableClicks(),
                onlineItemsSection.getUnavailableClicks())
                .compose(bindToLifecycle())
                .subscribe(item -> {
                    // Fills the max-availability message with the item's available count; for
                    // example, 3 available puts 3 into the text.
                    Snackbar.make(view,
                            String.format(getString(R.string.error_max_availability_count), item.getAvailables()),
                            Snackbar.LENGTH_LONG).show();
                });

        Observable.merge(itemsSection.getBuyClicks(),
                onlineItemsSection.getBuyClicks())
                .compose(bindToLifecycle())
                .subscribe(item -> {
                    Analytics.logEvent(AnalyticsEvent.CART_ITEM_BUY);
                    updateQuantity(item);
                });

        // Removal sends the item's quantity with no analytics event, unlike the quantity-change
        // stream.
        Observable.merge(itemsSection.getRemoveClicks(),
                onlineItemsSection.getRemoveClicks())
                .compose(bindToLifecycle())
                .subscribe(this::updateQuantity);

        // Each event pairs an item with its new favourite flag, which is passed on by item id.
        Observable.merge(itemsSection.getFavoriteClicks(),
                onlineItemsSection.getFavoriteClicks())
                .compose(bindToLifecycle())
                .subscribe(favoriteEvent -> presenter.setFavorite(favoriteEvent.first.getId(), favoriteEvent.second));

        if (summarySection == null) {
            summarySection = new SummarySection();
        }
        if (textSection == null) {
            textSection = new TextSection();
        }

        CompositeAdapter adapter = new CompositeAdapter();

        adapter.addSections(
        new HeaderSection2(),
        emptyState,
        itemsSection,
        summarySection,
        textSection,
        headerSection,
        onlineItemsSection);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.items_divider), layoutManager.getOrientation(), true, true);
        // Only the two item sections are registered with the divider decoration.
        itemDecoration.addSection(itemsSection);
        itemDecoration.addSection(onlineItemsSection);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static CartFragment newInstance() {return new CartFragment();}

    public void onCheckoutClicked() {
        presenter.checkout();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setNavigationVisible(true);
        Analytics.logEvent("экран_Корзина");
        presenter.subscribe();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cart_menu, menu);
        clearMenuItem = menu.findItem(R.id.action_clear);

        // The menu may be built before or after the first showOrders. Here the item is hidden
        // while no items are loaded, and showOrders toggles it later once clearMenuItem is set.
        if (itemsSection.getItems() == null || itemsSection.getItems().isEmpty()) {
            clearMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing asks for confirmation first: only the yes button calls presenter.clearCart, and
        // no just dismisses the dialog.
        if (item.getItemId() == R.id.action_clear) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.label_clear_cart);
            builder.setMessage(R.string.label_question_clear_cart);
            builder.setPositiveButton(R.string.label_yes, (dialog, which) -> presenter.clearCart());
            builder.setNegativeButton(R.string.label_no, (dialog, which) -> dialog.cancel());
            builder.show();
        }
        // The clear item is not reported as consumed; the superclass result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading and its end both go through the empty-state section rather than a separate
        // progress view.
        if (loading) {
            emptyState.showLoading();
        } else {
            emptyState.hide();
        }
    }

    @Override
    public void showText(String text) {
        // Null or empty text leaves the previous notice in place.
        if (!TextUtils.isEmpty(text)) {
            textSection.setItem(text);
        }
    }

    @Override
    public void showRecommendations(PagedList<ItemOnline> items) {
        // The header shows only when at least one recommendation exists; a null list hides it and
        // is still passed to submitList.
        headerSection.setVisible(items != null && items.size() > 0);
        onlineItemsSection.submitList(items);
    }

    @Override
    public void showOrders(List<ItemOnline> items) {
        // The order of steps is fixed: loading is hidden first, then the sections are filled, then
        // the empty state is set. Recommendations are requested at the end whether the cart is
        // empty or not.
        boolean empty = items.isEmpty();
        setLoading(false);

        if (!empty) {
            if (clearMenuItem != null) {
                clearMenuItem.setVisible(true);
            }
            // Sorts the caller's list in place by name using String.compareTo; for example,
            // "Milk", "Apple" becomes "Apple", "Milk". The same sorted list then feeds the section
            // and the summary.
            Collections.sort(items, (a, b) -> a.getName().compareTo(b.getName()));

            itemsSection.setItems(items);
            updateSummary(items);

            textSection.setVisible(true);
            summarySection.setVisible(true);
        } else {
            if (clearMenuItem != null) {
                clearMenuItem.setVisible(false);
            }
            // An empty cart hides both the checkout button and the minimum-sum notice.
            updateCheckoutVisibility(false, false);

            itemsSection.setItems(null);
            textSection.setVisible(false);
            summarySection.setVisible(false);
        }

        setEmptyStateVisible(empty);
        presenter.loadRecommendations();
    }

    @Override
    public void showOrderCheck() {
        Analytics.logEvent(AnalyticsEvent.CART_CHECKOUT);
        openFragment(OrderCheckFragment.newInstance());
    }

    @Override
    public void showNotAuthorized(boolean canSkip) {
        // The emitted value is compared with -1, -2 and -3, the values of Android's
        // DialogInterface positive, negative and neutral button constants. -1 starts
        // DashboardActivity with 0, -2 starts it with 1, and -3 goes on to the order check only
        // when canSkip is true.
        AuthDialogs.showChoiceDialog(getActivity(), getString(R.string.label_not_authed_checkout), R.string.button_sign_in_short,
                R.string.button_sign_up_short, R.string.button_skip)
                .compose(bindToLifecycle())
                .subscribe(which -> {
                    int choice = which;
                    if (choice != -3) {
                        if (choice != -2) {
                            if (choice == -1) {
                                DashboardActivity.start(getActivity(), 0);
                            }
                        } else {
                            DashboardActivity.start(getActivity(), 1);
                        }
                    } else if (canSkip) {
                        showOrderCheck();
                    }
                });
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        return context.getString(R.string.tab_cart);
    }

    private void setEmptyStateVisible(boolean visible) {
        if (visible) {
            emptyState.showEmpty();
        } else {
            emptyState.hide();
        }
    }

    /**
     * The two flags are passed separately. updateSummary always passes them as opposites, while
     * showOrders passes false twice and so hides both.
     */
    private void updateCheckoutVisibility(boolean enabled, boolean shouldRevert) {
        checkout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        notice.setVisibility(shouldRevert ? View.VISIBLE : View.GONE);
    }

    /**
     * Totals price times cart quantity over items that have a price; items with a null price add
     * nothing. Example: 120 x 2 plus 60 x 1 gives 300. With a minimum of 500 the checkout button
     * is hidden and the notice is shown. With a minimum of 300 the button shows, since an equal
     * total passes.
     */
    private void updateSummary(List<ItemOnline> items) {
        int orderMinSum = presenter.getOrderMinSum();
        double total = 0;
        // Stays 0 here, so SummarySection hides its discount rows.
        double discount = 0;
        for (ItemOnline i : items) {
            if (i.getPrice() != null) {
                total += i.getPrice() * i.getQuantityInCart();
            }
        }

        // A zero total, for example when every price is null, leaves the summary section with the
        // pair it had before.
        if (total > 0) {
            summarySection.setItem(Pair.create(total, discount));
        }

        // below the minimum order sum the notice is shown instead of the checkout button
        boolean shouldRevert = true;
        if (total >= orderMinSum) {
            shouldRevert = false;
        }

        SpannableBuilder builder = new SpannableBuilder();
        builder.appendWithSpan(getString(R.string.label_order_min_sum), new FontSpan(ResourcesCompat.getFont(requireContext(), R.font.montserratmedium)));
        builder.append("\n");
        // orderMinSum is both the plural selector and the number shown; for example, 500 picks the
        // plural form for 500 and prints 500.
        builder.appendWithSpan(getResources().getQuantityString(R.plurals.format_order_min_sum, orderMinSum, orderMinSum),
                new FontSpan(ResourcesCompat.getFont(requireContext(), R.font.montserratbold)));
        notice.setText(builder);
        updateCheckoutVisibility(!shouldRevert, shouldRevert);
    }

    @Override
    public void showError(Throwable error) {
        // Errors reach the user through the empty-state error view, whose retry button calls
        // presenter.reload.
        error.printStackTrace();
        emptyState.showError(error);
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter is built with this fragment as its view and with both repositories from
        // AppComponents.
        return new CartPresenterImpl(this, AppComponents.provideRepository(context), AppComponents.provideUserRepository(context));
    }

    @Override
    public void showCartCleared() {}

    @Override
    public void showMessage(String message) {}

    @Override
    public void showActiveOrders(List<Order> orders) {}

    /**
     * Sends the quantity the item carries when emitted, keyed by item id. The quantity-change, buy
     * and remove streams above all go through this same presenter call.
     */
    private void updateQuantity(ItemOnline item) {
        presenter.setQuantity(item.getId(), item.getQuantityInCart());
    }
}
