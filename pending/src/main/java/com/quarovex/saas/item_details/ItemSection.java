/*
 * Shows one ItemOnline as a detail card in a sectioned list and reports favorite toggles as
 * events. createViewHolder builds a ViewHolder that makes this section the click listener of the
 * favorite checkbox and tags the checkbox with the holder. onBindItem fills every view from the
 * item. A click on the checkbox reaches onClick, which flips the item's flag, rebinds the holder,
 * pushes the item and its new state to favoriteChanges, and then asks for a change notification
 * with the item's payload.
 */
package com.quarovex.saas.item_details;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.e_2;
import b.b.a.t.h_2;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.ItemOnline;
import com.quarovex.saas.ui.FontSpan;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter2;
import com.quarovex.saas.util.SpannableBuilder;

import java.util.List;
import java.util.Locale;

import rx.subjects.PublishSubject;

public class ItemSection extends SectionAdapter2<ItemOnline, ItemSection.ViewHolder> implements View.OnClickListener {

    private PublishSubject<ItemOnline> itemClicks = PublishSubject.create();

    private PublishSubject<ItemOnline> itemSelects = PublishSubject.create();
    /**
     * Each value pairs the item with its flag after the toggle: a false flag becomes true and
     * (item, true) is emitted.
     */
    private PublishSubject<Pair<ItemOnline, Boolean>> favoriteChanges = PublishSubject.create();
    private PublishSubject<ItemOnline> cartClicks = PublishSubject.create();

    public PublishSubject<ItemOnline> getCartClicks() {
        return cartClicks;
    }

    public PublishSubject<Pair<ItemOnline, Boolean>> getFavoriteChanges() {
        return favoriteChanges;
    }

    public PublishSubject<ItemOnline> getItemClicks() {
        return itemClicks;
    }

    public PublishSubject<ItemOnline> getItemSelects() {
        return itemSelects;
    }


    @Override
    public void onClick(View v) {
        // The ViewHolder constructor tags the favorite checkbox with its holder, and views without
        // a ViewHolder tag are ignored.
        if (v.getTag() instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) v.getTag();
            final ItemOnline item = getItem();

            if (v.getId() == R.id.favorite) {
                item.setFavorite(!item.isFavorite());
                // The rebind runs before the event, so the views already show the new flag when
                // favoriteChanges subscribers react.
                onBindItem(holder, item, null);
                favoriteChanges.onNext(new Pair<>(item, item.isFavorite()));
            }

            // This runs for every tagged click, favorite or not, with the payload built from a
            // null argument.
            notifyChanged(item.getPayload(null));
        }
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, this);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemOnline item, List<Object> payloads) {
        holder.name.setText(item.getName());

        holder.baa.setVisibility(item.isBaa() ? View.VISIBLE : View.GONE);

        holder.price.setText(item.getPriceString(holder.price.getContext()));

        // Holders are reused, so both branches set the text. With 0 or fewer stores the old count
        // is blanked but the view stays visible. For 3 stores, the count picks the plural form and
        // is also the number put into it.
        if (item.getStoresQuantity() > 0) {
            holder.storeQuantity.setText(holder.storeQuantity.getResources().getQuantityString(R.plurals.format_store_quantity_detail, item.getStoresQuantity(), item.getStoresQuantity()));
        } else {
            holder.storeQuantity.setText("");
        }

        if (item.getDiscountPercent() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps plain digits, and no decimals are shown, so 15.6 becomes "-16%"
            // and 20.0 becomes "-20%".
            holder.badge.setText(String.format(Locale.ROOT, "-%.0f%%", item.getDiscountPercent()));
            holder.badge.setBackground(ContextCompat.getDrawable(holder.badge.getContext(), 2131230951));
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        final String manufacturerName = item.getBrandName();
        // A null or empty brand hides the row. Otherwise the label appears in the bold font, then
        // a space, then the brand in the regular font.
        if (TextUtils.isEmpty(manufacturerName)) {
            holder.manufacturer.setVisibility(View.GONE);
        } else {
            holder.manufacturer.setVisibility(View.VISIBLE);
            final SpannableBuilder spannableBuilder = new SpannableBuilder();
            spannableBuilder.appendWithSpan(holder.itemView.getContext().getString(R.string.label_manufacturer), new FontSpan(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.montserratbold)));
            spannableBuilder.append(" ");
            spannableBuilder.appendWithSpan(manufacturerName, new FontSpan(ResourcesCompat.getFont(holder.itemView.getContext(), R.font.montserratregular)));

            holder.manufacturer.setText(spannableBuilder);
        }

        final h_2 requestOptions = new h_2()
                .e()
                .d()
                .b(R.drawable.placeholder_card)
                .a(R.drawable.placeholder_card);

        e_2.e(holder.image.getContext())
                .a(item.getDetailImageUrl())
                .a(requestOptions)
                .a(holder.image);

        // This is set on every bind so that a reused holder shows this item's state, which is the
        // state that onClick flips.
        holder.favorite.setChecked(item.isFavorite());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_item_detail;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

        TextView name;
        TextView baa;
        TextView manufacturer;
        TextView price;
        TextView storeQuantity;
        TextView badge;
        ImageView image;
        CheckBox favorite;

        public ViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            favorite.setOnClickListener(onClickListener);
            favorite.setTag(this);
        }

    }
}
