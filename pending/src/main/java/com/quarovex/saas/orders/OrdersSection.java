/*
 * Adapter section that renders one row per Order and turns row taps into a stream of the tapped
 * orders. Each ViewHolder registers the section as its row's click listener and stores itself as
 * the row's tag. onClick reads the tag back, resolves its position and publishes the order at that
 * position on orderClicks, which OrdersFragment subscribes to for opening details.
 */
package com.quarovex.saas.orders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Order;
import com.quarovex.saas.repository.model.OrderStatus;
import com.quarovex.saas.ui.HalfCircleView;
import com.quarovex.saas.ui.adapters.SectionAdapter;
import com.quarovex.saas.util.DateFormatter;

import java.util.Date;
import java.util.List;

import rx.subjects.PublishSubject;

public class OrdersSection extends SectionAdapter<Order, OrdersSection.ViewHolder> implements View.OnClickListener {
    /**
     * A PublishSubject delivers only taps made after a subscriber attaches; taps before that are
     * not replayed.
     */
    private PublishSubject<Order> orderClicks = PublishSubject.create();

    public PublishSubject<Order> getOrderClicks() {
        return orderClicks;
    }

    @Override
    public void onClick(View v) {
        // Views without a ViewHolder tag are ignored, and a NO_POSITION result below is dropped
        // too, so taps with no resolvable position emit nothing.
        if (!(v.getTag() instanceof ViewHolder)) {
            return;
        }

        int adapterPosition = positionOf((ViewHolder) v.getTag());
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        Order item = getItem(adapterPosition);
        orderClicks.onNext(item);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Order order, int position, List<Object> payloads) {
        // A null or empty external id shows the fixed label alone; otherwise the id follows after
        // a space, so external id 1042 gives the label followed by " 1042".
        if (order.getExternalId() == null || order.getExternalId().equals("")) {
            holder.orderId.setText("Заказ");
        } else {
            holder.orderId.setText(String.format("Заказ %s", order.getExternalId()));
        }
        // getArrivalDate is treated as seconds and scaled to milliseconds, so 60 becomes 60000;
        // the cast to long happens before the multiply, so an int value cannot overflow.
        holder.orderDeliveryDate.setText(DateFormatter.formatDate(new Date((long) order.getArrivalDate() * 1000)));

        holder.orderCost.setText(holder.orderCost.getResources().getString(R.string.format_price, order.getTotalAmount()));

        // A missing status falls back to the dash label and the order_non_status color for both
        // the text and the indicator; otherwise both take the status's own color.
        OrderStatus orderStatus = order.getOrderStatus();
        if (orderStatus != null) {
            holder.orderStatus.setText(orderStatus.getName());
            holder.orderStatus.setTextColor(orderStatus.getColorInt());
        } else {
            holder.orderStatus.setText(holder.orderStatus.getResources().getString(R.string.label_dash));
            holder.orderStatus.setTextColor(holder.orderStatus.getResources().getColor(R.color.order_non_status));
        }
        if (orderStatus != null) {
            holder.stateIndicator.setCircleColor(orderStatus.getColorInt());
        } else {
            holder.stateIndicator.setCircleColor(holder.orderStatus.getResources().getColor(R.color.order_non_status));
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        HalfCircleView stateIndicator;
        TextView orderId;
        TextView orderDeliveryDate;
        TextView orderCost;
        TextView orderStatus;

        /**
         * Tagging the row with its holder is what lets onClick map a tapped view back to an
         * adapter position and then to an order.
         */
        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.getContext();
            itemView.setOnClickListener(listener);
            itemView.setTag(this);
        }
    }
}
