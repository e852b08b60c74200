/*
 * Extends BaseEntity for order types: two order types match when their ids are equal, no change
 * payload is produced, and no extra columns are added.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

public class OrderType extends BaseEntity<OrderType> {

    public OrderType(long realId, String name, Long version) {
        super(realId, name, version);
    }

    @Override
    public boolean areItemsTheSame(OrderType other) {
        return getId() == other.getId();
    }

    @Override
    public Object getPayload(OrderType other) {
        return null;
    }

    @Override
    void putContentValues(ContentValues cv) {

    }
}
