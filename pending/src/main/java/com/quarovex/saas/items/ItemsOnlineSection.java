/*
 * Binds ItemOnline models to list rows and turns taps on a row and its controls into event
 * streams. Each ViewHolder registers the section as click listener and tags its views with itself.
 * onClick can then map a tapped view back to its adapter position and item, change the item in
 * place, refresh the row through onChanged and publish on the matching subject. Subscribers such
 * as ItemsFragment send the change on. Quantity changes are debounced, while the other streams
 * emit at once.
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
import com.quarovex.saas.ui.ItemInsets.ClickableHolder;
import com.quarovex.saas.ui.adapters.AbstractSection;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class ItemsOnlineSection extends AbstractSection<ItemOnline, ItemsOnlineSection.ViewHolder> implements View.OnClickListener {

    /**
     * Decides whether unavailable rows show the remove button.
     */
    private boolean showRemove = false;

    /**
     * Each subject carries the item already updated by onClick, so subscribers read the new
     * quantity or flag from it.
     */
    private PublishSubject<ItemOnline> itemClickSubject = PublishSubject.create();
    private PublishSubject<ItemOnline> buyClickSubject = PublishSubject.create();
    private PublishSubject<ItemOnline> removeClickSubject = PublishSubject.create();
    private PublishSubject<ItemOnline> quantityChangeSubject = PublishSubject.create();
    private PublishSubject<ItemOnline> limitSubject = PublishSubject.create();
    private PublishSubject<Pair<ItemOnline, Boolean>> favoriteChangeSubject = PublishSubject.create();

    public Observable<ItemOnline> buyClicks() {
        return buyClickSubject;
    }
    public Observable<Pair<ItemOnline, Boolean>> favoriteChanges() {
        return favoriteChangeSubject;
    }

    public Observable<ItemOnline> itemClicks() {
        return itemClickSubject;
    }

    // Only the last change within 300 ms is emitted, on the main thread
    public Observable<ItemOnline> quantityChanges() {
        return quantityChangeSubject.throttleWithTimeout(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ItemOnline> limitReached() {
        return limitSubject;
    }

    public Observable<ItemOnline> removeClicks() {
        return removeClickSubject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_item;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    /**
     * A partial rebind, with a non-empty payload, only refreshes the availability controls and the
     * favorite box. A full bind also redraws the text, image and badge.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, ItemOnline model, int position, List<Object> payloads) {

        // Available rows get the number picker set up from the model; rows without a picker skip
        // this.
        if (model.isAvailable()) {
            if (holder.numberPicker != null) {
                KeyboardUtils.setupNumberPicker(holder.numberPicker, holder.quantity, holder.buy, model);
            }
        } else {
            if (holder.numberPicker != null) {
                // INVISIBLE rather than GONE keeps the space of the hidden controls, so the row
                // layout does not shift.
                holder.numberPicker.setVisibility(View.INVISIBLE);
            }
            if (holder.buy != null) {
                holder.buy.setVisibility(View.INVISIBLE);
            }
            if (showRemove) {
                holder.remove.setVisibility(View.VISIBLE);
            } else {
                holder.remove.setVisibility(View.GONE);
            }
        }

        // Set on every bind, so a toggle from onClick shows up through the payload refresh.
        holder.favorite.setChecked(model.isFavorite());

        if (payloads == null || payloads.isEmpty()) {
            holder.name.setText(model.getName());

            h_2 glideOptions = new h_2()
                    .e()
                    .d()
                    .b(R.drawable.placeholder_card)
                    .a(R.drawable.placeholder_card);

            e_2.e(holder.image.getContext())
                    .a(model.getDetailImageUrl())
                    .a(glideOptions)
                    .a(holder.image);

            if (!TextUtils.isEmpty(model.getBrandName())) {
                holder.manufacturer.setVisibility(View.VISIBLE);
                holder.manufacturer.setText(model.getBrandName());
            } else {
                holder.manufacturer.setVisibility(View.GONE);
            }

            holder.price.setText(model.getPriceString(holder.price.getContext()));

            // Example: 3 stores gives the plural text for 3; 0 clears the text, so a reused row
            // shows nothing stale.
            if (model.getStoresQuantity() > 0) {
                holder.storeQuantity.setText(holder.storeQuantity.getResources().getQuantityString(R.plurals.format_store_quantity, model.getStoresQuantity(), model.getStoresQuantity()));
            } else {
                holder.storeQuantity.setText("");
            }

            if (model.getDiscountPercent() > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                // Locale.ROOT keeps the digits plain; a discount of 12.6 is rounded to the label
                // -13%.
                holder.badge.setText(String.format(Locale.ROOT, "-%.0f%%", model.getDiscountPercent()));
                holder.badge.setBackground(ContextCompat.getDrawable(holder.badge.getContext(), R.drawable.badge_green));
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every clickable view carries its ViewHolder as tag, which is how the row position is
     * recovered here.
     */
    @Override
    public void onClick(View v) {
        synchronized (this) {
            if (v.getTag() instanceof ViewHolder) {
                final int position = getPosition((ViewHolder) v.getTag());
                // A holder no longer attached to an adapter position is ignored, so a tap during
                // removal changes nothing.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                final ItemOnline item = getItem(position);
                if (item == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.plus:
                        // Example: with 3 available and 3 in cart, plus changes nothing and emits
                        // on the limit stream; with 2 in cart it goes to 3.
                        if (item.getAvailables() > item.getQuantityInCart()) {
                            item.setQuantityInCart(item.getQuantityInCart() + 1);
                            onChanged(position, 1, item.getPayload(item));
                            quantityChangeSubject.onNext(item);
                        } else {
                            limitSubject.onNext(item);
                        }
                        break;
                    case R.id.minus:
                        item.setQuantityInCart(item.getQuantityInCart() - 1);
                        onChanged(position, 1, item.getPayload(item));
                        quantityChangeSubject.onNext(item);
                        break;
                    case R.id.buy:
                        // Buy always sets the quantity to 1, whatever was in the cart before.
                        item.setQuantityInCart(1);
                        onChanged(position, 1, item.getPayload(item));
                        buyClickSubject.onNext(item);
                        break;
                    case R.id.remove:
                        // Remove sets the quantity to zero and emits without calling onChanged.
                        item.setQuantityInCart(0);
                        removeClickSubject.onNext(item);
                        break;
                    case R.id.favorite:
                        item.setFavorite(!item.isFavorite());
                        onChanged(position, 1, item.getPayload(item));
                        favoriteChangeSubject.onNext(new Pair<>(item, item.isFavorite()));
                        break;
                    // Any other tagged view, in practice the row itself, counts as a tap on the
                    // item.
                    default:
                        itemClickSubject.onNext(item);
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ClickableHolder {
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
            // Tagging the row and each control with this holder lets onClick find the position
            // from whichever view was tapped.
            itemView.setTag(this);
            if (plus != null) {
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
