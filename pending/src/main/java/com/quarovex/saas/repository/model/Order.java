/*
 * Order model, filled either by Gson from JSON or by the long constructor from stored columns. It
 * also carries the order's status, store details and line items for display. toContentValues
 * flattens the synced fields into a database row. equals, hashCode and the DiffItem methods decide
 * how list updates treat each order. The list-only state (items, store brand and phone, expanded
 * flag) is set through setters after construction and is never written by toContentValues.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.database.model.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.ArrayList;
import java.util.List;

public class Order implements DiffItem<Order>, Syncable {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("id")
    private long id;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("city_id")
    private long cityId;

    @SerializedName("store_id")
    private long storeId;

    @SerializedName("store_address")
    private String storeAddress;

    @SerializedName("type_id")
    private long typeId;

    @SerializedName("message")
    private String message;

    @SerializedName("fio")
    private String fio;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("status_id")
    private long statusId;

    @SerializedName("positions")
    private int positions;

    @SerializedName("amount")
    private double amount;

    @SerializedName("discount")
    private double discount;

    @SerializedName("total_amount")
    private double totalAmount;

    @SerializedName("arrival_date")
    private long arrivalDate;

    @SerializedName("reservation_finish_date")
    private long reservationFinishDate;

    @SerializedName("reservation_finish")
    private String reservationFinish;

    @SerializedName("creation_date")
    private long creationDate;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("version")
    private Long version;

    /**
     * No serialized name: Gson would map these only to JSON keys spelled "city" and "type", and
     * the constructor sets them from its arguments.
     */
    private String city;
    private String type;

    /**
     * Stays null unless the constructor receives a non-empty name, a non-empty color and a
     * non-null isOver flag, so readers of getOrderStatus must handle null.
     */
    private OrderStatus orderStatus;
    private String storeBrand;
    private String storePhone;
    /**
     * Starts as an empty list so addOrderItem works without a prior setOrderItems call;
     * setOrderItems swaps in the caller's list object itself.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    /**
     * Display-only flag for an expanded row; it takes no part in equals, hashCode or
     * toContentValues.
     */
    private boolean expanded;

    /**
     * Builds an order from stored column values. uuid, cityId, typeId and isDeleted are not
     * parameters, so they keep Java defaults (null, 0, false), and toContentValues writes those
     * defaults back.
     */
    public Order(long id, String externalId, long storeId, String storeAddress, String message, String fio,
                 String phone, String email, int positions, double amount, double discount, double totalAmount,
                 long arrivalDate, long reservationFinishDate, String reservationFinish, long creationDate,
                 Long version, String city, long statusId, String orderStatusName, String orderStatusColor, String type,
                 Boolean orderStatusIsOver, boolean orderStatusCanCanceled, String linkUrl) {
        this.id = id;
        this.externalId = externalId;
        this.storeId = storeId;
        this.storeAddress = storeAddress;
        this.message = message;
        this.fio = fio;
        this.phone = phone;
        this.email = email;
        this.positions = positions;
        this.amount = amount;
        this.discount = discount;
        this.totalAmount = totalAmount;
        this.arrivalDate = arrivalDate;
        this.reservationFinishDate = reservationFinishDate;
        this.reservationFinish = reservationFinish;
        this.creationDate = creationDate;
        this.version = version;
        this.city = city;
        this.statusId = statusId;
        this.type = type;
        this.linkUrl = linkUrl;
        // All three status inputs must be usable before a nested status is made. For example, a
        // null orderStatusIsOver leaves orderStatus null even when name and color are present;
        // orderStatusCanCanceled is a primitive and needs no check.
        if (!TextUtils.isEmpty(orderStatusName) && !TextUtils.isEmpty(orderStatusColor) && orderStatusIsOver != null) {
            this.orderStatus = new OrderStatus(orderStatusName, orderStatusColor, orderStatusIsOver,
                    orderStatusCanCanceled);
        }
    }

    public void addOrderItem(OrderItem orderItem) {
        orderItems.add(orderItem);
    }

    /**
     * Equality looks only at id, statusId and the nested status, so two orders with different
     * amounts or items still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Order order = (Order) o;

        if (id != order.id) return false;
        if (statusId != order.statusId) return false;
        // Null-safe comparison: two orders without a nested status match here; if only one side
        // has one, they do not.
        return orderStatus != null ? orderStatus.equals(order.orderStatus) : order.orderStatus == null;

    }

    public double getAmount() {
        return amount;
    }

    public long getArrivalDate() {
        return arrivalDate;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFio() {
        return fio;
    }

    public long getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    @Nullable
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public int getPositions() {
        return positions;
    }

    public String getReservationFinish() {
        return reservationFinish;
    }

    public long getReservationFinishDate() {
        return reservationFinishDate;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreBrand() {
        return storeBrand;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal orders share a hash. Each long is folded
        // to int by XOR of its high and low 32 bits.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (statusId ^ (statusId >>> 32));
        result = 31 * result + (orderStatus != null ? orderStatus.hashCode() : 0);
        return result;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setStoreBrand(String storeBrand) {
        this.storeBrand = storeBrand;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    /**
     * The server id is stored under "real_id", which keeps it apart from any row id the table
     * itself may use. Only fields with a serialized name are written; city, type, status object,
     * store brand and phone, items and expanded are not.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("real_id", id);
        values.put("external_id", externalId);
        values.put("uuid", uuid);
        values.put("city_id", cityId);
        values.put("store_id", storeId);
        values.put("store_address", storeAddress);
        values.put("type_id", typeId);
        values.put("message", message);
        values.put("fio", fio);
        values.put("phone", phone);
        values.put("email", email);
        values.put("status_id", statusId);
        values.put("positions", positions);
        values.put("amount", amount);
        values.put("discount", discount);
        values.put("total_amount", totalAmount);
        values.put("arrival_date", arrivalDate);
        values.put("reservation_finish_date", reservationFinishDate);
        values.put("reservation_finish", reservationFinish);
        values.put("creation_date", creationDate);
        values.put("link_url", linkUrl);
        values.put("is_deleted", isDeleted);
        // version is a boxed Long and can be null; ContentValues accepts a null value for the key.
        values.put("version", version);
        return values;
    }

    /**
     * Rows are matched by server id alone.
     */
    @Override
    public boolean areItemsTheSame(Order other) {
        return this.id == other.id;
    }

    /**
     * Always false, so the adapter treats every matched order as changed and rebinds it on each
     * diff.
     */
    @Override
    public boolean areContentsTheSame(Order other) {
        return false;
    }

    /**
     * No partial-change payload; a changed row is rebound in full.
     */
    @Override
    public Object getPayload(Order order) {
        return null;
    }
}
