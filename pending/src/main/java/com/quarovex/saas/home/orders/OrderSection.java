/*
 * Renders each order as an expandable card whose body is a nested list built from an
 * OrderInfoSection with its header hidden and an OrderItemsSection holding the order's items,
 * joined in a CompositeAdapter. A tap on the card's toggle view emits the bound Order on
 * clickSubject, while a tap on the arrow button shows or hides the nested list and writes the
 * choice back with setExpanded, so the next bind restores it from isExpanded. The card at position
 * 0 gets a fixed larger top margin; other cards use the top margin each holder recorded from its
 * layout on its first bind.
 */
package com.quarovex.saas.home.orders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.order_details.OrderInfoSection;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.OrderStatus;
import com.quarovex.saas.ui.HalfCircleView;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.StrokeView;
import com.quarovex.saas.ui.adapters.AdapterSection;
import com.quarovex.saas.ui.adapters.CompositeAdapter;
import com.quarovex.saas.ui.adapters.SectionAdapter;
import com.quarovex.saas.util.KeyboardUtils;

import java.util.List;

import rx.subjects.PublishSubject;

public class OrderSection extends SectionAdapter<Order, OrderSection.ViewHolder> implements View.OnClickListener {

    private OrderInfoSection orderInfoSection;
    private OrderItemsSection orderItemsSection;

    /**
     * Emits the order whose toggle view was tapped; callers subscribe through getClickSubject, and
     * as a PublishSubject it passes on only taps made after they subscribe.
     */
    private PublishSubject<Order> clickSubject;

    {
        clickSubject = PublishSubject.create();
    }

    public PublishSubject<Order> getClickSubject() {
        return clickSubject;
    }

    @Override
    public void onClick(View view) {
        // The tag is the holder set in the ViewHolder constructor; any other tag, or none, ignores
        // the tap.
        if (!(view.getTag() instanceof ViewHolder)) {
            return;
        }
        int position = getItemPosition((ViewHolder) view.getTag());
        // When no position is found for the holder, nothing is emitted.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Order order = getItem(position);

        clickSubject.onNext(order);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ItemOffsetProvider {

        CardView cardView;

        View toggleView;

        HalfCircleView halfCircle;

        TextView orderId;

        TextView orderStatus;

        StrokeView strokeView;

        StrokeView strokeView2;

        RecyclerView orderDetailRv;

        ImageView explandButton;

        TextView orderCost;

        /**
         * Mirrors order.isExpanded() after each bind and flips on each arrow tap; the arrow
         * listener reads it to choose which way to toggle.
         */
        boolean expanded = false;

        /**
         * Top margin from the layout, taken on the first bind before any change.
         */
        Integer defaultTopMargin;

        private Context context;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            // The holder tags its own toggle view so that onClick can find which card was tapped;
            // the listener is the OrderSection that created the holder.
            toggleView.setOnClickListener(listener);
            toggleView.setTag(this);
        }

        /**
         * Returns negative offsets, base_2 on left and right and base_3 on top and bottom, read
         * from resources on each call.
         */
        @Override
        public Rect getInsets() {
            Resources resources = context.getResources();
            return new Rect(
                    -resources.getDimensionPixelSize(R.dimen.base_2),
                    -resources.getDimensionPixelSize(R.dimen.base_3),
                    -resources.getDimensionPixelSize(R.dimen.base_2),
                    -resources.getDimensionPixelSize(R.dimen.base_3)
            );
        }

    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Order order, int position, List<Object> payloads) {
        // The id is shown only when the show_order_id resource is true and the external id is
        // non-empty; otherwise the plain order label is shown.
        boolean showOrderId = holder.itemView.getContext().getResources().getBoolean(R.bool.show_order_id);
        String externalId = order.getExternalId();
        if (showOrderId && !TextUtils.isEmpty(externalId)) {
            // Ellipsize is set in both branches because holders are reused: END cuts a long
            // formatted id, and the label branch clears it.
            holder.orderId.setEllipsize(TextUtils.TruncateAt.END);
            holder.orderId.setText(String.format(holder.orderId.getContext().getResources().getString(R.string.format_order), externalId));
        } else {
            holder.orderId.setEllipsize(null);
            holder.orderId.setText(R.string.label_order);
        }

        holder.strokeView.setStrokeSizes(R.dimen.base_2, R.dimen.base_2);
        holder.strokeView2.setStrokeSizes(R.dimen.base_2, R.dimen.base_2);

        holder.orderCost.setText(holder.orderCost.getResources().getString(R.string.format_price, order.getTotalAmount()));
        // A null status shows a dash, with the order_non_status color on both the text and the
        // half circle.
        OrderStatus orderStatus = order.getOrderStatus();
        if (orderStatus != null) {
            holder.orderStatus.setText(orderStatus.getName().toLowerCase());
            holder.orderStatus.setTextColor(orderStatus.getColorInt());
            holder.halfCircle.setCircleColor(orderStatus.getColorInt());
        } else {
            holder.orderStatus.setText(holder.orderStatus.getResources().getString(R.string.label_dash));
            holder.orderStatus.setTextColor(holder.orderStatus.getResources().getColor(R.color.order_non_status));
            holder.halfCircle.setCircleColor(holder.orderStatus.getResources().getColor(R.color.order_non_status));
        }

        // A new nested adapter is built on each bind, so the details list shows the order being
        // bound and not one left from an earlier use of this holder.
        orderInfoSection = new OrderInfoSection();
        orderInfoSection.setHeaderVisible(false);
        orderInfoSection.setItem(order);
        orderItemsSection = new OrderItemsSection();
        orderItemsSection.setItems(order.getOrderItems());
        CompositeAdapter compositeAdapter = new CompositeAdapter();
        compositeAdapter.addSections(new AdapterSection[]{orderInfoSection, orderItemsSection});
        holder.orderDetailRv.setLayoutManager(new LinearLayoutManager(holder.orderDetailRv.getContext()));
        holder.orderDetailRv.setItemAnimator(new DefaultItemAnimator());
        holder.orderDetailRv.setAdapter(compositeAdapter);

        // Expansion state is read from the Order, not the holder, so a recycled holder shows the
        // state of its new order; the else branch hides what an expanded order left visible.
        if (order.isExpanded()) {
            holder.orderDetailRv.setVisibility(View.VISIBLE);
            holder.expanded = true;
            holder.strokeView.setVisibility(View.VISIBLE);
            holder.explandButton.setImageDrawable(holder.explandButton.getResources().getDrawable(R.drawable.ic_arrow_up_black));
        } else {
            holder.orderDetailRv.setVisibility(View.GONE);
            holder.expanded = false;
            holder.strokeView.setVisibility(View.GONE);
            holder.explandButton.setImageDrawable(holder.explandButton.getResources().getDrawable(R.drawable.ic_arrow_down_black));
        }

        // the items section bound to this holder, not the one of the last bound order
        OrderItemsSection itemsSection = orderItemsSection;
        // Each bind sets a new listener, so it works on this bind's order and holder. Collapsing
        // hides the list and stroke with a down arrow; expanding shows them with an up arrow and
        // hands the order's items to the section again.
        holder.explandButton.setOnClickListener(v -> {
            if (holder.expanded) {
                holder.orderDetailRv.setVisibility(View.GONE);
                holder.expanded = false;
                // Storing the state on the Order keeps it when the card scrolls away and is bound
                // again.
                order.setExpanded(false);
                holder.strokeView.setVisibility(View.GONE);

                holder.explandButton.setImageDrawable(holder.explandButton.getResources().getDrawable(R.drawable.ic_arrow_down_black));
            } else {
                holder.orderDetailRv.setVisibility(View.VISIBLE);
                holder.expanded = true;
                order.setExpanded(true);
                holder.strokeView.setVisibility(View.VISIBLE);

                itemsSection.setItems(order.getOrderItems());

                holder.explandButton.setImageDrawable(holder.explandButton.getResources().getDrawable(R.drawable.ic_arrow_up_black));
            }
        });

        // The cast holds only while the card's params are RecyclerView.LayoutParams, as for a
        // row's root view.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
        int rightMargin = layoutParams.rightMargin;
        int bottomMargin = layoutParams.bottomMargin;
        int leftMargin = layoutParams.leftMargin;
        // The layout's top margin is recorded once per holder, before any change, so a holder
        // first bound at position 0 still keeps the layout value for later binds.
        if (holder.defaultTopMargin == null) {
            holder.defaultTopMargin = layoutParams.topMargin;
        }

        // Only position 0 gets a 32dp top margin. Other positions get the top margin from the
        // layout.
        if (position == 0) {
            layoutParams.setMargins(leftMargin, KeyboardUtils.dpToPx(32, holder.cardView.getContext()), rightMargin, bottomMargin);
        } else {
            // A holder bound at position 0 gets 32dp on top; rebound later at, say, position 7, it
            // gets its recorded margin back here instead of keeping 32dp.
            layoutParams.setMargins(leftMargin, holder.defaultTopMargin, rightMargin, bottomMargin);
        }
        // The params were edited in place; setting them again makes the card request a new layout
        // with the new margins.
        holder.cardView.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_home;
    }
}
