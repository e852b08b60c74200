/*
 * One line of an order: the item, brand, unit price, quantity and line amount. Gson fills it from
 * JSON, or the constructors build it from stored columns. Availability, current price, cart
 * quantity and the deleted flag are local display values; toContentValues writes only the order
 * link and the priced-line fields. A Status flag, CLEAN at construction, can be changed through
 * setStatus.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.data.database.model.ContentValuesEntity;
import com.quarovex.saas.ui.adapters.DiffItem;

public class OrderItem implements ContentValuesEntity, DiffItem<OrderItem> {
    /**
     * No serialized name: Gson maps it only to an "id" key. It is not written by toContentValues
     * and serves as the key for areItemsTheSame.
     */
    private long id;
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("order_id")
    private long orderId;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("price")
    private double price;

    @SerializedName("quantity")
    private double quantity;

    @SerializedName("amount")
    private double amount;

    /**
     * These four fields have no JSON mapping and are not persisted; only the longer constructor or
     * the setters give them values.
     */
    private boolean isAvailable;
    private double currentPrice;
    private int quantityInCart;
    private boolean isDeletedItem;

    /**
     * Set to CLEAN by both constructors. setStatus is the only way it changes.
     */
    private Status status;

    /**
     * Short form: orderId stays 0 and the local availability, current price, cart quantity and
     * deleted values keep Java defaults until set.
     */
    public OrderItem(long id, long itemId, String itemName, String brandName, double price, double quantity, double amount) {
        this.status = Status.CLEAN;
        this.id = id;
        this.itemId = itemId;
        this.itemName = itemName;
        this.brandName = brandName;
        this.price = price;
        this.quantity = quantity;
        this.amount = amount;
    }

    public OrderItem(long id, long itemId, long orderId, String itemName, String brandName, double price, double quantity, double amount,
                     boolean isAvailable, double currentPrice, int quantityInCart, boolean isDeletedItem) {
        this.status = Status.CLEAN;
        this.id = id;
        this.itemId = itemId;
        this.orderId = orderId;
        this.itemName = itemName;
        this.brandName = brandName;
        this.price = price;
        this.quantity = quantity;
        this.amount = amount;
        this.isAvailable = isAvailable;
        this.currentPrice = currentPrice;
        this.quantityInCart = quantityInCart;
        this.isDeletedItem = isDeletedItem;
    }

    public double getAmount() {
        return amount;
    }

    @Nullable
    public String getBrandName() {
        return brandName;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getQuantityInCart() {
        return quantityInCart;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isDeletedItem() {
        return isDeletedItem;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDeletedItem(boolean deletedItem) {
        isDeletedItem = deletedItem;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityInCart(int quantityInCart) {
        this.quantityInCart = quantityInCart;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Row values omit the local id, status and the four local fields, so reading the row back
     * loses them.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("item_id", itemId);
        values.put("item_name", itemName);
        values.put("brand_name", brandName);
        values.put("price", price);
        values.put("quantity", quantity);
        values.put("amount", amount);
        return values;
    }

    @Override
    public boolean areItemsTheSame(OrderItem other) {
        // Lines are matched by local id. Lines built with the same id, such as two zero ids, count
        // as the same line.
        return this.id == other.id;
    }

    @Override
    public boolean areContentsTheSame(OrderItem other) {
        // Always false, so every matched line is treated as changed and rebound.
        return false;
    }

    @Override
    public Object getPayload(OrderItem other) {
        return null;
    }

    /**
     * Item state flag. Both constructors start at CLEAN; DIRTY is reached only through setStatus.
     */
    public enum Status {
        CLEAN, DIRTY
    }
}
