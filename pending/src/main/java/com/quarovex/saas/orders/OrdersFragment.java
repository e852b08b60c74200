/*
 * Fragment that shows the user's orders in a RecyclerView built from stacked adapter sections: a
 * general header, an order-count header, the order rows and an empty or loading state block. The
 * presenter, received through setPresenter, is asked to load on each resume and reports back
 * through showOrders, setLoading, updateEmptyView and onError. These callbacks switch between the
 * loading indicator, the list, the empty state and the signed-out panel with its sign-in and
 * sign-up buttons. Sections and the empty state are kept across view recreation because the
 * instance is retained, while click subscriptions and the adapter are rebuilt on each
 * onViewCreated.
 */
package com.quarovex.saas.orders;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.dashboard.DashboardActivity;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.order_details.OrderDetailsFragment;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.ui.EmptyRecyclerView;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.EmptyStateView;

import java.util.List;

public class OrdersFragment extends BaseFragment2 implements OrdersView, BaseView {

    EmptyRecyclerView recyclerView;
    View contentView;
    View emptyViewUnauth;
    Button signIn;
    Button signUp;

    private OrderHeaderSection orderHeaderSection;
    private OrdersSection ordersSection;

    private EmptyStateView emptyState;

    /**
     * Starts false, so until setAuthorized is called an empty result shows the signed-out panel
     * rather than the empty state.
     */
    private Boolean authorized = false;

    private OrdersPresenter presenter;
    /**
     * Only read when showOrders builds the header pair; if setSubtitle has not been called yet,
     * the header's action text receives null.
     */
    private String subtitle;

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackEvent("экран_Заказы");
        // Reloads on every resume, so returning to the screen refreshes the list; presenter must
        // already be set before the first resume.
        presenter.loadOrders();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retaining the instance keeps emptyState and both sections across configuration changes,
        // which is why the null checks below reuse them instead of rebuilding.
        setRetainInstance(true);

        // Both buttons open DashboardActivity and differ only in the int passed: 0 from the
        // sign-in button, 1 from the sign-up button.
        RxView.clicks(signIn).compose(bindLifecycle()).subscribe((empty) -> DashboardActivity.start(getActivity(), 0));
        RxView.clicks(signUp).compose(bindLifecycle()).subscribe((empty) -> DashboardActivity.start(getActivity(), 1));

        // Built only once per fragment instance, with both retry and updating modes enabled, so
        // later view creations reuse the same configured state block.
        if (emptyState == null) {
            EmptyStateView.EmptyStateBuilder builder = new EmptyStateView.EmptyStateBuilder();
            builder.subtitle(getString(R.string.label_empty_orders_subtitle));
            builder.title(getString(R.string.label_empty_orders));
            builder.actionText(getString(R.string.label_catalog));
            // drawable resource id
            builder.icon(2131230930);
            builder.retryText(getString(R.string.button_retry));
            builder.updatingText(getString(R.string.label_orders_updating));
            builder.withUpdating(true);
            builder.withRetry(true);

            emptyState = builder.build();

        }
        // Retry is forwarded to the presenter, and the action button, labelled with the catalog
        // text, switches navigation to the catalog item.
        emptyState.retryClicks().compose(bindLifecycle()).subscribe((o) -> presenter.retry());
        emptyState.actionClicks().compose(bindLifecycle()).subscribe((o) -> openCatalog());

        if (orderHeaderSection == null) {
            orderHeaderSection = new OrderHeaderSection();
        }
        if (ordersSection == null) {
            ordersSection = new OrdersSection();
        }
        ordersSection.getOrderClicks().compose(bindLifecycle()).subscribe(this::openOrderDetails);
        // A new CompositeAdapter is built on each view creation, and the order of addAdapter calls
        // fixes row order: general header, order-count header, order rows, then the empty state.
        CompositeAdapter adapter = new CompositeAdapter();

        adapter.addAdapter(new HeaderSection2());

        adapter.addAdapter(orderHeaderSection);
        adapter.addAdapter(ordersSection);
        adapter.addAdapter(emptyState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The screen starts in the loading state until the presenter reports orders or an error;
        // emptyState must exist before this call, which the block above guarantees.
        setLoading(true);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.orders_fragment;
    }

    void openCatalog() {
        selectNavItem(R.id.nav_catalog);
    }


    /**
     * Logs ORDER_OPENED, then navigates to the details screen using the order's id, external id
     * and store id.
     */
    private void openOrderDetails(Order order) {
        Analytics.trackEvent(AnalyticsEvent.ORDER_OPENED);
        navigateTo(OrderDetailsFragment.newInstance(order.getId(), order.getExternalId(), order.getStoreId()));
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    @Override
    public Presenter createPresenter(Context context) {
        // Builds the presenter with this fragment as its view, plus the orders repository and
        // schedulers that AppComponents provides for the given context.
        return new OrdersPresenterImpl(this,
                AppComponents.provideOrdersRepository(context),
                AppComponents.provideSchedulers(context));
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            emptyState.showLoading();
        } else {
            emptyState.hideLoading();
        }
    }

    @Override
    public void updateEmptyView() {

        // Signed-in users with no orders see the empty state and the signed-out panel is hidden;
        // signed-out users get the loading indicator cleared and the sign-in panel shown instead.
        // emptyViewUnauth is null once the bindings are cleared, hence the checks.
        if (authorized) {
            emptyState.showEmptyState();
            if (emptyViewUnauth != null) {
                emptyViewUnauth.setVisibility(View.INVISIBLE);
            }
        } else {
            emptyState.hideLoading();
            if (emptyViewUnauth != null) {
                emptyViewUnauth.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadError(Throwable error) {

    }

    @Override
    public void onError(String s) {
        // Errors only end the loading state; the message itself is not displayed anywhere.
        setLoading(false);
    }

    @Override
    public void showOrders(List<Order> orders) {
        setLoading(false);
        // With 5 orders the header gets Pair(5, subtitle) and is shown while the signed-out panel
        // is hidden; an empty list hides the header and lets updateEmptyView choose between the
        // empty state and the signed-out panel.
        if (!orders.isEmpty()) {
            orderHeaderSection.setHeader(new Pair<>(orders.size(), subtitle));
            orderHeaderSection.setVisible(true);
            if (emptyViewUnauth != null) {
                emptyViewUnauth.setVisibility(View.INVISIBLE);
            }
        } else {
            orderHeaderSection.setVisible(false);
            updateEmptyView();
        }
        // setItems is called in both branches, including with an empty list.
        ordersSection.setItems(orders);
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        return context.getString(R.string.label_my_orders);
    }

    @Override
    public void setPresenter(OrdersPresenter presenter) {
        this.presenter = presenter;
    }
}
