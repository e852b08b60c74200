/*
 * Shows the checkout screen as one RecyclerView built from header, store, date, client, items and
 * summary sections, and turns a confirm click into an order request. The store passed through
 * newInstance fills the store section, the items section and the summary total. The presenter
 * sends location, date and client data back through the CheckoutView callbacks. The client's name,
 * email and phone are copied out of the client section in onPause and saved in
 * onSaveInstanceState, so onCreate can restore them and setClient will not overwrite them.
 * presenter.subscribe() is called in onResume and presenter.unsubscribe() in onPause.
 */
package com.quarovex.saas.checkout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseActivity;
import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.dialogs.AuthDialogs;
import com.quarovex.saas.home.HeaderSection2;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.OrderCheckResponseItem;
import com.quarovex.saas.repository.model.OrderCheckStore;
import com.quarovex.saas.stores.StoreFactory;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.util.ErrorHandler;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.UUID;

import rx.Observable;

public class CheckoutFragment extends BaseFragment2 implements CheckoutView, BaseView {

    /**
     * Bound by CheckoutFragment_ViewBinding from R.id.recyclerView and set back to null by its
     * unbind.
     */
    RecyclerView recyclerView;

    Button confirm;

    /**
     * Sections are created only when null in onViewCreated, so a recreated view reuses the same
     * section objects and the state they hold.
     */
    private CheckoutStoreSection storeSection;
    private CheckoutDateSection dateSection;
    private CheckoutClientSection clientSection;
    private CheckoutItemsSection itemsSection;
    private SummarySectionCheckout summarySection;

    /**
     * Random for a freshly created fragment and restored from saved state afterwards, so every
     * createOrder call from this checkout passes the same value, even after recreation.
     */
    private String uuid;

    /**
     * Last client values, copied from the client section in onPause or restored in onCreate; while
     * all three stay null, setClient accepts the presenter's data.
     */
    private String name = null;
    private String email = null;
    private String phone = null;

    private CheckoutPresenter presenter;

    private OrderCheckStore store;

    /**
     * Set by showThanksDialog so that onPause stops logging CHECKOUT_LEFT once an order has been
     * confirmed.
     */
    boolean orderPlaced = false;

    public CheckoutFragment() {
    }

    public static CheckoutFragment newInstance(OrderCheckStore store) {
        CheckoutFragment fragment = new CheckoutFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_store", store);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests location only on a fresh start; after recreation the request is not repeated
        // here.
        if (savedInstanceState == null) presenter.requestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1 is used in startIntentSender
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // This branch handles the result of the intent sender launched in startIntentSender;
            // the location request is retried only when that flow returns RESULT_OK.
            presenter.requestLocation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            store = (OrderCheckStore) getArguments().getSerializable("arg_store");
        }

        // A null bundle means a new checkout and gets a new UUID; otherwise the UUID and the
        // client fields written by onSaveInstanceState are read back.
        if (savedInstanceState == null) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = savedInstanceState.getString("uuid");

            name = savedInstanceState.getString("name");
            email = savedInstanceState.getString("email");
            phone = savedInstanceState.getString("phone");

        }
    }

    @Override
    public void onPause() {
        // Leaving the screen is logged as abandoning checkout unless showThanksDialog has already
        // run.
        if (!orderPlaced) Analytics.logEvent(AnalyticsEvent.CHECKOUT_LEFT);

        // Hides the soft keyboard only if some view in the activity currently holds focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            KeyboardUtils.hideKeyboard(getActivity(), view);
        }
        super.onPause();

        // Captures the current input while the section still exists; onSaveInstanceState, which
        // runs after onPause, stores these copies.
        name = clientSection.getName();
        email = clientSection.getEmail();
        phone = clientSection.getPhone();

        presenter.unsubscribe();

    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseActivity) getActivity()).setNavigationVisible(false);
        Analytics.logScreen("экран_ОформлениеЗаказа");
        presenter.subscribe();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putString("uuid", uuid);

        outState.putString("name", name);
        outState.putString("email", email);
        outState.putString("phone", phone);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resize mode lets the list shrink above the keyboard, so the focused client fields can
        // still be scrolled into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (storeSection == null) storeSection = new CheckoutStoreSection();

        storeSection.getSelectStoreClicks()
                .compose(bindToLifecycle())
                .subscribe(empty -> {
                    clientSection.clearErrors();
                    // Errors in the client section are cleared first. The grouping setting then
                    // picks the store picker: "CITY" opens the fragment from StoreFactory with
                    // argument 0, and any other value opens the plain store list.
                    if (AppConfig.getInstance(getActivity()).getStoresGrouping().equals("CITY")) {
                        openFragment(StoreFactory.Companion.newInstance(0));
                    } else {
                        openStoresList();
                    }
                });

        // A phone tap requests CALL_PHONE through b.f.a.b_2 and dials the store directly only when
        // the result is granted; a phone of " 123 45 " becomes the URI "tel:123 45".
        storeSection.getStorePhoneClicks()
                .compose(bindToLifecycle())
                .subscribe(store -> new b.f.a.b_2(getActivity())
                        .b(new String[]{Manifest.permission.CALL_PHONE})
                        .subscribe(granted -> {
                            if (granted) {
                                String phone = "tel:" + store.getPhone().trim();
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse(phone));
                                startActivity(callIntent);
                            }
                        }));

        if (dateSection == null) dateSection = new CheckoutDateSection();

        if (clientSection == null) clientSection = new CheckoutClientSection();

        // Restored or captured client values are pushed into the section before it is attached to
        // the adapter, so they reappear after recreation.
        clientSection.setItem(new CheckoutClientSection.ClientItem(name, email, phone));
        // Focus events carry a view and its adapter position. The list is scrolled to that
        // position and the view is then given focus. The scrolling is done here because the layout
        // manager below never scrolls for focus on its own.
        clientSection.getFocusEvents()
                .compose(bindToLifecycle())
                .subscribe(pair -> {
                    recyclerView.scrollToPosition(pair.second);
                    pair.first.requestFocus();
                });

        if (itemsSection == null) itemsSection = new CheckoutItemsSection();

        if (summarySection == null) summarySection = new SummarySectionCheckout();

        // Each confirm click passes four gates in order. First a store must be selected; if none
        // is, the list scrolls to the top, a message dialog is shown, and the chain goes on only
        // if that dialog's observable emits true. Name, email and phone validation follow. A
        // failed validate call stops the chain, so later fields are not validated on that click.
        RxView.clicks(confirm)
                .compose(bindToLifecycle())
                .flatMap(t -> {
                    Analytics.logEvent(AnalyticsEvent.CHECKOUT_CONFIRM_CLICKED);
                    clientSection.clearErrors();
                    if (storeSection.getItem() == null) {
                        recyclerView.smoothScrollToPosition(0);
                        return AuthDialogs.showMessage(getActivity(), R.string.label_set_store, false);
                    }
                    return Observable.just(true);
                })
                .filter(selected -> selected)
                .map(dateItem -> clientSection.validateName())
                .filter(valid -> valid)
                .map(clientItem -> clientSection.validateEmail())
                .filter(valid -> valid)
                .map(clientItem -> clientSection.validatePhone())
                .filter(valid -> valid)
                .subscribe(clientItem -> {
                    KeyboardUtils.hideKeyboard(getActivity());

                    // The order uses the selected store id, the checkout UUID, the client fields
                    // and the items section's list as they are at the moment of the click.
                    presenter.createOrder(storeSection.getItem().getStoreId(),
                            uuid,
                            clientSection.getName(),
                            clientSection.getItem().isNoEmail() ? clientSection.getEmail() : getString(R.string.default_order_email),
                            clientSection.getPhone(),
                            itemsSection.getItems());
                });

        CompositeAdapter adapter = new CompositeAdapter();
        adapter.addSection(new HeaderSection2());
        adapter.addSection(storeSection);
        adapter.addSection(dateSection);
        adapter.addSection(clientSection);
        adapter.addSection(itemsSection);
        adapter.addSection(summarySection);

        // Both overloads return false, so a child gaining focus never makes the layout manager
        // scroll; scrolling to focused fields goes through the client section's focus events
        // instead.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemInsets(
                getResources().getDimensionPixelSize(R.dimen.base_8),
                1));
        recyclerView.setAdapter(adapter);

        // Store and items come from the argument read in onCreate and are set after the adapter is
        // attached.
        storeSection.setItem(store);
        itemsSection.setItems(store.getItems());

        // The total is the sum of price times quantity and the discount is always 0, so the
        // summary hides its discount rows; prices 150.0 x 2 and 99.5 x 1 give the pair (399.5,
        // 0.0).
        double amount = 0;
        for (OrderCheckResponseItem item : store.getItems()) {
            amount += item.getPrice() * item.getQuantity();
        }
        Pair<Double, Double> priceDiscount = Pair.create(amount, (double) 0);
        summarySection.setItem(priceDiscount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.checkout_fragment;
    }

    @Override
    public CharSequence getTitle(Context context, int menuItemId) {
        return context.getString(R.string.label_checkout);
    }

    @Override
    public void showProgress(boolean state) {

        setProgressVisible(state);
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new CheckoutPresenterImpl(this,
                AppComponents.provideOrderRepository(context),
                AppComponents.provideCartRepository(context),
                AppComponents.provideUserRepository(context),
                AppComponents.provideLocationProvider(this),
                AppComponents.provideSettingsRepository(context));
    }

    @Override
    public void setPresenter(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDate(long timestamp) {
        dateSection.setItem(timestamp);
    }

    @Override
    public void setClient(CheckoutClientSection.ClientItem item) {
        // Presenter data fills the form only when no client value was restored or captured in
        // onPause, so it never replaces input the user has typed.
        boolean fill = name == null && email == null && phone == null;
        if (fill) clientSection.setItem(item);
    }

    @Override
    public void showThanksDialog(int orderId) {
        // The flag is set before the dialog so that the onPause following navigation does not log
        // CHECKOUT_LEFT.
        orderPlaced = true;
        new AlertDialog.Builder((Context) getActivity(), R.style.AlertDialogTheme)
                .setTitle(R.string.title_thanks_for_order)
                .setMessage(R.string.text_thanks_for_order)
                .setPositiveButton(R.string.button_close, (dialog, which) -> {
                    // A positive order id goes back, while zero or a negative id switches to the
                    // main navigation item; cancelling the dialog always goes back.
                    if (orderId > 0) {
                        goBack();
                    } else {
                        selectNavigationItem(R.id.nav_main);
                    }

                })
                .setOnCancelListener((dialog) -> goBack())
                .create()
                .show();
    }

    @Override
    public void showError(Throwable error) {
        ErrorHandler.showError(getActivity(), error);
    }

    @Override
    public void startIntentSender(IntentSender intentSender) {
        try {
            // Uses request code 1, the code onActivityResult checks. If sending fails, the
            // exception is only printed and the location flow gets no result.
            startIntentSenderForResult(intentSender, 1, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLocation(Location location) {
        // Forwards the location to the store section, which uses it to show the distance to the
        // store.
        storeSection.setLocation(location);
    }

    @Override
    public void showOrder(Order order, boolean oneStep, boolean onCall) {
        Analytics.logOrder(order, oneStep, onCall);
    }
}
