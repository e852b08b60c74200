/*
 * Shows a list of OrderItems in a RecyclerView section, one row per item with name, id, brand, a
 * quantity-price-amount line and an action label. ViewHolder makes this section the click listener
 * of each row's name and action views and tags both with the holder, so onClick can map a click
 * back to a position and an item. A name click emits the item on getItemClickSubject. An action
 * click on an eligible item sets one unit in the cart, calls onChanged and emits the item id on
 * getAddToCartSubject. A bind with payloads skips the text fields.
 */
package com.quarovex.saas.order_details;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.OrderItem;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.adapters.SectionAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

public class OrderItemsSection extends SectionAdapter<OrderItem, OrderItemsSection.ViewHolder>
        implements View.OnClickListener {

    /**
     * Carries item ids; emitted only after the item's local cart quantity has been set to one.
     */
    private final PublishSubject<Long> addToCartSubject = PublishSubject.create();
    private final PublishSubject<OrderItem> itemClickSubject = PublishSubject.create();

    public PublishSubject<Long> getAddToCartSubject() {
        return addToCartSubject;
    }

    public PublishSubject<OrderItem> getItemClickSubject() {
        return itemClickSubject;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ViewHolder) {
            // A holder without a valid position is ignored, so getItem is never called with
            // NO_POSITION.
            int position = getPosition((ViewHolder) v.getTag());
            if (position == RecyclerView.NO_POSITION) return;
            OrderItem item = getItem(position);
            switch (v.getId()) {
                case R.id.name:
                    itemClickSubject.onNext(item);
                    break;
                case R.id.action:
                    boolean isDeleted = item.isDeletedItem();
                    // Eligible only when not deleted, available, with a non-zero current price and
                    // nothing yet in the cart. For example, a quantity in cart of 2 or a price of
                    // 0 does nothing, and a second tap finds quantity 1 and is ignored.
                    if (!isDeleted && (item.isAvailable() && item.getCurrentPrice() != 0 && item.getQuantityInCart() == 0)) {
                        // The item is changed before onChanged and the emit, so a rebind already
                        // sees the in-cart quantity.
                        item.setQuantityInCart(1);
                        onChanged(position, 1, item.getQuantityInCart());
                        addToCartSubject.onNext(item.getItemId());
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, OrderItem item, int position, @Nullable List<Object> payloads) {

        // A bind without payloads fills the static texts; a bind with payloads only sets the
        // action label in the branch below.
        if (payloads == null || payloads.isEmpty()) {

            holder.name.setText(item.getItemName());
            holder.itemId.setText(String.valueOf(item.getItemId()));

            String manufacturer = item.getBrandName();
            if (!TextUtils.isEmpty(manufacturer)) {
                holder.manufacturer.setVisibility(View.VISIBLE);
                holder.manufacturer.setText(manufacturer);
            } else {
                holder.manufacturer.setVisibility(View.GONE);
            }

            // The three doubles fill format_quantity_price_amount in this order; for example 2,
            // 150.0 and 300.0 are passed as quantity, price and amount.
            double quantity = item.getQuantity();
            double price = item.getPrice();
            double amount = item.getAmount();
            holder.quantityAndPrice.setText(holder.quantityAndPrice.getResources().getString(R.string.format_quantity_price_amount,
                    quantity, price, amount));
        } else {
            // Only the cart quantity is checked here. The status block below runs on every bind,
            // and unless the item is DIRTY it sets the action text and colour again in every case.
            if(holder.action != null){
                if (item.getQuantityInCart() > 0) {
                    holder.action.setText(R.string.label_in_cart);
                    holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette4));
                } else {
                    holder.action.setText(Html.fromHtml(holder.action.getResources().getString(R.string.label_buy_again)));
                    holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette1));
                }
            }
        }

        boolean available = item.isAvailable();
        double currentPrice = item.getCurrentPrice();
        int quantityInCart = item.getQuantityInCart();
        boolean isDeleted = item.isDeletedItem();


        // DIRTY hides the action with INVISIBLE, which keeps its space, and shows the progress
        // bar; the label text is left as it was.
        if (item.getStatus() == OrderItem.Status.DIRTY) {
            holder.action.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.action.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
            // Checks run in order: deleted first, then available with a non-zero price, split by
            // cart quantity; all else reads as temporarily out of stock. For example, an item that
            // is available but has price 0 lands in out of stock.
            if (isDeleted) {
                holder.action.setText(R.string.label_not_in_catalog);
                holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette4));
            } else if (available && currentPrice != 0) {
                if (quantityInCart > 0) {
                    holder.action.setText(R.string.label_in_cart);
                    holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette4));
                } else {
                    SpannableString content = new SpannableString(holder.action.getResources().getString(R.string.label_buy_again));
                    // The underline spans the whole label, from index 0 to its length.
                    content.setSpan(new UnderlineSpan(), 0, holder.action.getResources().getString(R.string.label_buy_again).length(), 0);
                    holder.action.setText(content);
                    holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette1));
                }
            } else {
                holder.action.setText(R.string.temporarily_out_of_stock);
                holder.action.setTextColor(holder.action.getResources().getColor(R.color.palette4));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ItemOffsetProvider {

        TextView name;

        TextView manufacturer;

        TextView action;

        ProgressBar progress;

        TextView itemId;

        TextView quantityAndPrice;

        public ViewHolder(View view, View.OnClickListener onClickListener) {
            super(view);

            ButterKnife.bind(this, view);

            // Both clickable views share this section as listener and carry the holder as tag;
            // onClick tells them apart by view id.
            action.setOnClickListener(onClickListener);
            action.setTag(this);

            name.setOnClickListener(onClickListener);
            name.setTag(this);
        }

        /**
         * Builds a new Rect on each call from resources: base_0 on the left, negative base_8 on
         * the top, negative base_8 on the right and base_0 on the bottom.
         */
        @Override
        public Rect getItemOffsets() {
            Resources resources = itemView.getContext().getResources();
            return new Rect(
                    resources.getDimensionPixelSize(R.dimen.base_0),
                    -resources.getDimensionPixelSize(R.dimen.base_8),
                    -resources.getDimensionPixelSize(R.dimen.base_8),
                    resources.getDimensionPixelSize(R.dimen.base_0));
        }
    }
}
