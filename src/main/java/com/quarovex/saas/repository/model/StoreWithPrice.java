/*
 * Price view of a store that keeps only price, discountPrice and measureName, while its diff and
 * sync methods return fixed false or null values.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class StoreWithPrice implements DiffItem<StoreWithPrice>, Syncable {
    private double price;
    private double discountPrice;
    private String measureName;

    /**
     * The store parameters are accepted but not stored; only the last three values are kept.
     */
    public StoreWithPrice(
             long id,
             String address,
             long cityId,
             String phone,
             String schedule,
             double latitude,
             double longitude,
             boolean isCashless,
             Long version,
             double price,
             double discountPrice,
             String measureName
    ) {
        this.price = price;
        this.discountPrice = discountPrice;
        this.measureName = measureName;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getMeasureName() {
        return measureName;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returning false here and in areContentsTheSame makes a list diff treat every item as new and
     * changed.
     */
    @Override
    public boolean areItemsTheSame(StoreWithPrice newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(StoreWithPrice newItem) {
        return false;
    }

    @Override
    public Object getPayload(StoreWithPrice newItem) {
        return null;
    }

    /**
     * Sync callers get null for both the version and the content values.
     */
    @Override
    public Long getVersion() {
        return null;
    }

    @Override
    public ContentValues toContentValues() {
        return null;
    }
}
