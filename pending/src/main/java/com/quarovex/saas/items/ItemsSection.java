/*
 * Shows ItemOnline products as rows of a sectioned RecyclerView adapter and turns taps on those
 * rows into Rx event streams. ViewHolder registers the section as click listener on the row and
 * its buttons, and tags each view with itself. onClick maps the tag to a position and item,
 * changes the item's cart quantity or favourite flag, requests a payload rebind through onChanged,
 * and pushes the item onto the matching PublishSubject. Plus and minus taps go through a 300 ms
 * debounce before they reach quantityChanges. bindViewHolder refreshes only the state views when a
 * payload is present.
 */
package com.quarovex.saas.items;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.e_2;
import b.b.a.t.h_2;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ItemsSection extends SectionAdapter<ItemOnline, ItemsSection.ViewHolder> implements View.OnClickListener {

    /**
     * When true, unavailable rows show the remove button; the no-argument constructor leaves this
     * false.
     */
    private boolean showRemoveButton = false;

    private PublishSubject<ItemOnline> itemClicks = PublishSubject.create();
    private PublishSubject<ItemOnline> buyClicks = PublishSubject.create();
    private PublishSubject<ItemOnline> removeClicks = PublishSubject.create();
    private PublishSubject<ItemOnline> quantityChanges = PublishSubject.create();
    private PublishSubject<ItemOnline> unavailableClicks = PublishSubject.create();
    private PublishSubject<Pair<ItemOnline, Boolean>> favoriteClicks = PublishSubject.create();
    /**
     * Item from the previous onClick, compared by reference; a tap on a different item rebuilds
     * the debounce pipeline.
     */
    private ItemOnline lastClicked = null;
    /**
     * Feeds the debounce pipeline and is replaced with a fresh subject whenever the tapped item
     * changes.
     */
    private PublishSubject<ItemOnline> quantityClicks = PublishSubject.create();
    /**
     * Holds at most the one active debounce subscription, because onClick clears it before adding
     * a new one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ItemsSection() {
    }

    public ItemsSection(boolean showRemoveButton) {
        this.showRemoveButton = showRemoveButton;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        // Passing this makes the section the click listener for every clickable view in the row.
        return new ViewHolder(v, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_item;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, final ItemOnline item, int position, List<Object> payloads) {
        // The remove button is hidden on available rows and shown on unavailable rows only when
        // showRemoveButton is set.
        if (item.isAvailable()) {
            holder.remove.setVisibility(View.GONE);
            if (holder.numberPicker != null)
                KeyboardUtils.setupNumberPicker(holder.numberPicker, holder.quantity, holder.buy, item);
        } else {
            if (holder.numberPicker != null) holder.numberPicker.setVisibility(View.INVISIBLE);
            if (holder.buy != null) holder.buy.setVisibility(View.INVISIBLE);
            if (showRemoveButton) holder.remove.setVisibility(View.VISIBLE);
            else holder.remove.setVisibility(View.GONE);
        }
        holder.favorite.setChecked(item.isFavorite());

        // A non-empty payload, as sent by onChanged in onClick, means only the availability and
        // favourite state above are refreshed; text, badge and image keep their last full bind.
        if (payloads != null && !payloads.isEmpty()) return;

        holder.name.setText(item.getName());

        if (!TextUtils.isEmpty(item.getBrandName())) {
            holder.manufacturer.setVisibility(View.VISIBLE);
            holder.manufacturer.setText(item.getBrandName());
        } else {
            holder.manufacturer.setVisibility(View.GONE);
        }

        holder.price.setText(item.getPriceString(holder.price.getContext()));
        // A count of zero or less sets empty text, so a recycled row does not keep another item's
        // count.
        if (item.getStoresQuantity() > 0) {
            holder.storeQuantity.setText(holder.storeQuantity.getResources()
                    .getQuantityString(R.plurals.format_store_quantity, item.getStoresQuantity(), item.getStoresQuantity()));
        } else {
            holder.storeQuantity.setText("");
        }

        if (item.getDiscountPercent() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps the digits stable; for example, a discount of 15.4 becomes "-15%".
            holder.badge.setText(String.format(Locale.ROOT, "-%.0f%%", item.getDiscountPercent()));
            holder.badge.setBackground(ContextCompat.getDrawable(holder.badge.getContext(),
                    R.drawable.background_badge));
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // The image load sits after the payload return, so a partial rebind never reloads the
        // image.
        h_2 options = new h_2()
                .e()
                .d()
                .b(R.drawable.placeholder_card)
                .a(R.drawable.placeholder_card);
        e_2.e(holder.image.getContext())
                .a(item.getDetailImageUrl())
                .a(options)
                .a(holder.image);
    }

    /**
     * Drops the debounce subscription and forgets lastClicked, so the next tap on any item builds
     * a new pipeline.
     */
    private void clearSubscriptions() {
        subscriptions.clear();
        lastClicked = null;
    }

    public Observable<ItemOnline> getBuyClicks() {
        return buyClicks;
    }

    public Observable<Pair<ItemOnline, Boolean>> getFavoriteClicks() {
        return favoriteClicks;
    }

    public Observable<ItemOnline> getItemClicks() {
        return itemClicks;
    }

    public Observable<ItemOnline> getQuantityChanges() {
        // When a subscriber of this stream unsubscribes, the debounce pipeline is torn down and
        // lastClicked is reset, so a pending debounced tap is dropped. The other getters return
        // their subjects directly.
        return quantityChanges.doOnUnsubscribe(this::clearSubscriptions);
    }

    public Observable<ItemOnline> getUnavailableClicks() {
        return unavailableClicks;
    }

    public Observable<ItemOnline> getRemoveClicks() {
        return removeClicks;
    }

    @Override
    public void onClick(View v) {
        // Serializes clicks while the pipeline is swapped and item state changes; debounced values
        // reach quantityChanges from RxJava's computation scheduler rather than from this call.
        synchronized (this) {
            ViewHolder holder;
            if (v.getTag() instanceof ViewHolder) holder = (ViewHolder) v.getTag();
            else return;
            final int position = getItemPosition(holder);
            // NO_POSITION means the holder is not currently laid out in the adapter, so the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) return;
            final ItemOnline clicked = getItem(position);
            if (clicked != null) {
                // Completing the old subject before clearing makes debounce flush its pending
                // value for the previous item at once. For example, plus on A, then plus on B
                // within 300 ms, emits A right away, and B follows after 300 ms with no further
                // taps.
                if (clicked != lastClicked) {
                    // Debounce rapid quantity taps before emitting a change
                    quantityClicks.onCompleted();
                    subscriptions.clear();
                    quantityClicks = PublishSubject.create();
                    subscriptions.add(
                            quantityClicks
                                    .onBackpressureLatest()
                                    .debounce(300, TimeUnit.MILLISECONDS)
                                    .subscribe(
                                            ItemOnline -> quantityChanges.onNext(ItemOnline)
                                    )
                    );
                }
                switch (v.getId()) {
                    case R.id.plus:
                        // For example, with availables 3 and 3 already in the cart, the tap goes
                        // to unavailableClicks and the quantity stays the same; with 2 in the cart
                        // it rises to 3.
                        if (clicked.getAvailables() <= clicked.getQuantityInCart())
                            unavailableClicks.onNext(clicked);
                        else {
                            clicked.setQuantityInCart(clicked.getQuantityInCart() + 1);
                            onChanged(position, 1, clicked.getPayload(clicked));
                            quantityClicks.onNext(clicked);
                        }
                        break;
                    case R.id.minus:
                        clicked.setQuantityInCart(clicked.getQuantityInCart() - 1);
                        onChanged(position, 1, clicked.getPayload(clicked));
                        quantityClicks.onNext(clicked);

                        break;
                    case R.id.buy:
                        // Buy sets the quantity to exactly 1 and emits right away on buyClicks,
                        // without the debounce.
                        clicked.setQuantityInCart(1);
                        onChanged(position, 1, clicked.getPayload(clicked));
                        buyClicks.onNext(clicked);

                        break;
                    case R.id.remove:
                        // No onChanged here; handling the row after a remove is left to
                        // removeClicks subscribers.
                        clicked.setQuantityInCart(0);
                        removeClicks.onNext(clicked);

                        break;
                    case R.id.favorite:
                        clicked.setFavorite(!clicked.isFavorite());
                        onChanged(position, 1, clicked.getPayload(clicked));
                        // The pair carries the favourite state after the flip.
                        favoriteClicks.onNext(new Pair<>(clicked, clicked.isFavorite()));
                        break;
                    default:
                        // Reached by taps on the row itself, whose id matches none of the cases
                        // above.
                        itemClicks.onNext(clicked);
                        break;
                }
            }
            // A null item also lands here, so the next tap rebuilds the pipeline.
            lastClicked = clicked;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

        TextView name;
        TextView manufacturer;
        ImageView image;
        TextView price;
        TextView storeQuantity;
        TextView badge;

        @Nullable View numberPicker;
        @Nullable TextView quantity;
        @Nullable View plus;
        @Nullable View minus;

        Button buy;
        Button remove;
        CheckBox favorite;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            // The tag lets onClick get the holder back from whichever view was tapped.
            itemView.setTag(this);
            // plus and minus may be absent from the layout; buy, remove and favorite are required
            // by the binding.
            if (plus!= null) {
                plus.setOnClickListener(listener);
                plus.setTag(this);
            }
            if (minus != null) {
                minus.setOnClickListener(listener);
                minus.setTag(this);
            }
            buy.setOnClickListener(listener);
            buy.setTag(this);
            remove.setOnClickListener(listener);
            remove.setTag(this);
            favorite.setOnClickListener(listener);
            favorite.setTag(this);
        }
    }
}
