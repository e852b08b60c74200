/*
 * Suggestion entry that adds a fromHistory flag to BaseEntity. It writes no columns of its own,
 * treats two entries as the same item when their ids match, and never supplies a change payload.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

public class Suggestion extends BaseEntity<Suggestion> {

    private boolean fromHistory;

    public Suggestion(long id, String name, Long version, boolean fromHistory) {
        super(id, name, version);
        this.fromHistory = fromHistory;
    }

    @Override
    public void putContentValues(ContentValues values) {
    }

    public boolean getFromHistory() {
        return fromHistory;
    }

    @Override
    public boolean areItemsTheSame(Suggestion newItem) {
        return getId() == newItem.getId();
    }

    @Override
    public Object getPayload(Suggestion newItem) {
        return null;
    }
}
