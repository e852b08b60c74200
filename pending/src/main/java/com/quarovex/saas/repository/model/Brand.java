/*
 * Brand entity that adds nothing to BaseEntity: it stores no extra columns, matches list items by
 * id and supplies no change payload.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

public class Brand extends BaseEntity<Brand> {

    public Brand(long id, String name, Long version) {
        super(id, name, version);
    }

    @Override
    void putContentValues(ContentValues contentValues) {
        // nothing
    }

    @Override
    public boolean areItemsTheSame(Brand brand) {
        return getId() == brand.getId();
    }

    @Override
    public Object getPayload(Brand brand) {
        return null;
    }
}
