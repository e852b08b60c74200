/*
 * Shows one order in a single RecyclerView built from three sections: store and order info, the
 * ordered items and a price summary. It also has repeat and cancel buttons and a share menu
 * action. The presenter is created from the order and store ids in the arguments and is subscribed
 * only while the fragment is resumed. It sends data back through showStore, showOrder, showItems
 * and showRepeatResult. Clicks in the sections open the store or item screens, or add an item to
 * the cart through the presenter.
 */
package com.quarovex.saas.order_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.cancel_order.CancelOrderFragment;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.item_details.ItemDetailsFragment;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.OrderItem;
import com.quarovex.saas.repository.model.OrderStatus;
import com.quarovex.saas.repository.model.Store;
import com.quarovex.saas.store.StoreFragment;
import com.quarovex.saas.ui.DividerDecoration;
import com.quarovex.saas.ui.adapters.AdapterSection;
import com.quarovex.saas.ui.adapters.CompositeAdapter;

import java.util.List;

public class OrderDetailsFragment extends BaseFragment2  implements OrderDetailsView, BaseView {

    /**
     * These view fields are assigned by OrderDetailsFragment_ViewBinding.
     */
    RecyclerView recyclerView;
    Button       repeat;
    Button       cancel;

    private OrderInfoSection   orderInfoSection;
    private OrderItemsSection  itemsSection;
    private SummarySectionCheckout summarySection;
    private OrderDetailsPresenter presenter;
    /**
     * Starts true, so the first repeat result delivered is announced; after that a message appears
     * only after a repeat click sets the flag again.
     */
    private boolean               repeatPending = true;
    /**
     * Set in onCreateOptionsMenu. showOrder toggles it, so it relies on the menu having been
     * created first.
     */
    private MenuItem shareItem;
    /**
     * Order link that the share action sends; it comes from the last order shown.
     */
    private String linkUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the fragment's menu callbacks to run.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_order_detail, menu);

        shareItem = menu.findItem(R.id.action_share);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the order link as plain text through the system chooser; the selection still falls
        // through to super.
        if (item.getItemId() == R.id.action_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, linkUrl);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_order)));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_fragment;
    }

    /**
     * Presenter work is tied to the resumed state: unsubscribe here pairs with subscribe in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("экран_ДеталиЗаказа");
        presenter.subscribe();
    }

    /**
     * Stores the ids under the argument keys that createPresenter, getTitle and the cancel action
     * read back.
     */
    public static OrderDetailsFragment newInstance(long orderId, String orderExternalId, long storeId) {
        Bundle args = new Bundle();
        args.putLong("args_order_id", orderId);
        args.putString("args_order_external_id", orderExternalId);
        args.putLong("args_store_id", storeId);
        OrderDetailsFragment newFragment = new OrderDetailsFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sections are created only once per fragment instance, so their data outlive a recreated
        // view. Their click streams are subscribed again for each new view and bound to the
        // lifecycle.
        if (orderInfoSection == null) orderInfoSection = new OrderInfoSection();
        //Переход на магазин
        orderInfoSection.getStoreClicks().compose(bindToLifecycle())
                .subscribe(store -> openFragment(StoreFragment.Companion.newInstance(store.getId())));

        if (itemsSection == null) itemsSection = new OrderItemsSection();
        // Each add-to-cart click asks the presenter to add one unit of that item.
        itemsSection.getAddToCartSubject().compose(bindToLifecycle())
                .subscribe(aLong -> presenter.addToCart(aLong, 1));

        itemsSection.getItemClickSubject().compose(bindToLifecycle())
                .subscribe(t -> openFragment(ItemDetailsFragment.newInstance(t.getItemId())));

        if (summarySection == null) summarySection = new SummarySectionCheckout(false);
        CompositeAdapter compositeAdapter = new CompositeAdapter();
        // The order of the sections sets the order on screen: info, then items, then summary.
        compositeAdapter.addSections(new AdapterSection[]{orderInfoSection, itemsSection, summarySection});

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(compositeAdapter);

        // add divider
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.order_details_divider);
        DividerDecoration dividerDecoration = new DividerDecoration(divider, layoutManager.getOrientation(), false, false);
        // Dividers are drawn only between rows of the items section.
        dividerDecoration.addSection(itemsSection);
        recyclerView.addItemDecoration(dividerDecoration);

        //Повторить заказ
        RxView.clicks(repeat).compose(bindToLifecycle()).subscribe(aVoid -> {
            repeatPending = true;
            presenter.repeatOrder();
        });

        //Отменить заказ
        RxView.clicks(cancel).compose(bindToLifecycle()).subscribe(aVoid -> {
            // The cancel screen gets the same order id and external id this fragment was created
            // with.
            openFragment(CancelOrderFragment.newInstance(getArguments().getLong("args_order_id"), getArguments().getString("args_order_external_id")));
        });
    }

    @Override
    public void setPresenter(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showStore(Store store) {
        orderInfoSection.setStore(store);
    }

    @Override
    public void showOrder(Order order) {
        orderInfoSection.setOrder(order);
        // The summary gets the order amount and the discount as a pair.
        summarySection.setSummary(new Pair<>(order.getAmount(), order.getDiscount()));
        this.linkUrl = order.getLinkUrl();
        // The share action is shown only when the order has a non-empty link.
        shareItem.setVisible(!TextUtils.isEmpty(linkUrl));

        OrderStatus orderStatus = order.getOrderStatus();
        // Cancel is shown only when the status exists and allows cancelling.
        if (orderStatus != null && orderStatus.canCanceled()) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItems(List<OrderItem> items) {
        itemsSection.setItems(items);
        // Reports the whole new item range, from 0 to the list size, as changed.
        itemsSection.onChanged(0, items.size(), null);
    }

    @Override
    public void showRepeatResult(boolean success) {
        // Clears the flag before showing the message, so later results that arrive without a new
        // click stay silent.
        if (repeatPending) {
            repeatPending = false;
            String message = success ? getResources().getString(R.string.message_repeat_order)
                    : getResources().getString(R.string.message_repeat_order_no_items);
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).j();
        }
    }

    @Override
    public CharSequence getTitle(Context context, int position) {
        // A null or empty external id falls back to the title without an id.
        String orderExternalId = getArguments().getString("args_order_external_id");
        if (orderExternalId != null && !orderExternalId.equals("")) {
            return context.getString(R.string.format_order, orderExternalId);
        }
        else {
            return context.getString(R.string.format_order_non_id);
        }
    }

    @Override
    public Presenter createPresenter(Context context) {
        // The presenter gets the order and store ids from the arguments, this fragment as its
        // view, and the app repository.
        return new OrderDetailsPresenterImpl(
                getArguments().getLong("args_order_id"),
                getArguments().getLong("args_store_id"),
                this,
                AppComponents.provideRepository(context)
        );
    }

}
