/*
 * Shows one scanned catalogue item in a frameless dialog that sits near the bottom of the screen,
 * with its price, image, discount badge, favourite checkbox and cart quantity controls. The caller
 * passes the item in with setItem, and onResume then fills the views through bindItem. The buy,
 * plus and minus buttons change the item's cart quantity in place, redraw the views and push the
 * item into quantityChanges. setPresenter debounces that stream into presenter.updateQuantity
 * calls. Tapping the card itself emits the item on selectedItems and dismisses the dialog.
 * Dismissal reports RESULT_OK to the target fragment, or to this fragment when no target is set.
 */
package com.quarovex.saas.scan_result;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import b.b.a.e_2;
import b.b.a.t.h_2;
import b.h.a.j.a.b_2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.analytics.AnalyticsEvent;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

public class ScanResultDialogFragment extends b_2 implements ScanResultContract, BaseView {
    /**
     * Emits the item when the user taps the card body, and callers reach it through
     * getSelectedItems. Being a PublishSubject, it delivers only to subscribers that are already
     * registered at the moment of the tap.
     */
    PublishSubject<ItemOnline> selectedItems = PublishSubject.create();

    protected TextView name;
    protected TextView manufacturer;
    protected ImageView image;
    protected TextView price;
    protected TextView badge;
    protected View numberPicker;
    protected TextView quantity;
    protected View plus;
    protected View minus;
    protected Button buy;
    protected CheckBox favorite;

    private ScanResultPresenter presenter;
    private Unbinder unbinder;

    private ItemOnline item = null;

    /**
     * Every local quantity edit is pushed here. setPresenter subscribes with a 300 ms debounce, so
     * quick taps collapse into one update. For example, three plus taps each within 300 ms of the
     * last send a single update carrying the final quantity.
     */
    private PublishSubject<ItemOnline> quantityChanges = PublishSubject.create();

    public static ScanResultDialogFragment newInstance() {
        return new ScanResultDialogFragment();
    }

    /**
     * Sets the quantity to exactly 1 instead of adding to it, then redraws and queues the change
     * like the two methods below.
     */
    private void addToCart() {
        item.setQuantityInCart(1);
        bindItem(item);
        quantityChanges.onNext(item);
    }

    /**
     * Each edit changes the shared item object and emits that same object. The debounced
     * subscriber therefore reads whatever quantity the item holds when the 300 ms window closes.
     */
    private void decreaseQuantity() {
        item.setQuantityInCart(item.getQuantityInCart() - 1);
        bindItem(item);
        quantityChanges.onNext(item);
    }

    private void increaseQuantity() {
        item.setQuantityInCart(item.getQuantityInCart() + 1);
        bindItem(item);
        quantityChanges.onNext(item);
    }

    /**
     * A CompoundButton toggles itself before its click listeners run, so isChecked here is already
     * the new state the user chose.
     */
    private void toggleFavorite() {
        presenter.updateFavorite(item.getId(), favorite.isChecked());
    }

    public PublishSubject<ItemOnline> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame. Together with the transparent window
        // background set in onCreateDialog, only the inflated layout stays visible.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because the dialog window does not exist yet.
        // ButterKnife then fills the protected view fields from this view, and unbinder is kept so
        // onDestroyView can clear them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_item, null);
        unbinder = ButterKnife.bind(this, view);

        RxView.clicks(minus)
                .compose(i())
                .subscribe(aVoid -> {
                    // The event is chosen from the quantity before the decrement. At 3 or 1 it
                    // logs QUANTITY_CHANGE, and at 0 it logs REMOVE_FROM_CART.
                    if (item != null) Analytics.logEvent(item.getQuantityInCart() > 0 ? AnalyticsEvent.QUANTITY_CHANGE : AnalyticsEvent.REMOVE_FROM_CART);
                    decreaseQuantity();
                });
        RxView.clicks(plus)
                .compose(i())
                .subscribe(aVoid -> {
                    Analytics.logEvent(AnalyticsEvent.QUANTITY_CHANGE);
                    increaseQuantity();
                });
        RxView.clicks(buy)
                .compose(i())
                .subscribe(aVoid -> {
                    Analytics.logEvent(AnalyticsEvent.ADD_TO_CART);
                    addToCart();
                });
        RxView.clicks(favorite)
                .compose(i())
                .subscribe(aVoid -> {
                    toggleFavorite();
                });
        // A tap on the root card view selects the item. The null check makes a tap before setItem
        // do nothing.
        RxView.clicks(view)
                .compose(i())
                .subscribe(aVoid -> {
                    if (item != null) {
                        selectedItems.onNext(item);
                        dismiss();
                    }
                });

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).create();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With BOTTOM gravity, y is measured upward from the bottom edge, so the card floats
        // base_96 pixels above it.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.base_96);

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran, and this check skips unbinding in that
        // case.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = getTargetFragment();
        // With no target fragment, the result goes to this fragment's own onActivityResult with
        // request code 0.
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        } else {
            onActivityResult(0, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setItem must be called before the dialog resumes, because bindItem reads item without a
        // null check. A dialog recreated without its item is closed instead.
        if (item == null) {
            dismiss();
            return;
        }
        bindItem(item);
    }

    public void setItem(ItemOnline item) {
        this.item = item;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return new ScanResultModule(this, AppComponents.getRepository(context));
    }

    @Override
    public void setPresenter(ScanResultPresenter presenter) {
        this.presenter = presenter;
        // Each setPresenter call adds one subscription. After 300 ms with no new edits, it sends
        // the id and current cart quantity of the last emitted item.
        quantityChanges.debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(item -> presenter.updateQuantity(item.getId(), item.getQuantityInCart()));
    }

    public void bindItem(ItemOnline item) {
        name.setText(item.getName());
        manufacturer.setText(item.getBrandName());
        if (AppConfig.get(price.getContext()).getMode().equals("STORE") && item.isAvailable())
            price.setText(String.format("%s", item.getPriceString(price.getContext())));
        else
            price.setText(item.getPriceString(price.getContext()));
        h_2 options = new h_2().e().d()
                .b(R.drawable.placeholder_card)
                .a(R.drawable.placeholder_card);
        e_2.e(image.getContext())
                .a(item.getDetailImageUrl())
                .a(options)
                .a(image);

        if (item.isFavorite()) favorite.setChecked(true);

        // Available items get the number picker wired to the quantity label, buy button and item.
        // Unavailable ones hide the picker with INVISIBLE, which keeps its layout space, and
        // remove buy with GONE, which frees its space.
        if (item.isAvailable()) {
            if (numberPicker != null) KeyboardUtils.setupNumberPicker(numberPicker, quantity, buy, item);
        } else {
            if (numberPicker != null) numberPicker.setVisibility(View.INVISIBLE);
            if (buy != null) buy.setVisibility(View.GONE);
        }

        if (item.getDiscountPercent() > 0) {
            badge.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps the text the same on every device locale. "%.0f" rounds to a whole
            // percent, so 12.6 becomes "-13%", and "%%" prints the percent sign.
            badge.setText(String.format(Locale.ROOT, "-%.0f%%", item.getDiscountPercent()));
            badge.setBackground(ContextCompat.getDrawable(badge.getContext(), R.drawable.background_badge_red));
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
