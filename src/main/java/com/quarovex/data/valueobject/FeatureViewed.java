/*
 * Room entity for viewed_features whose only column id is the primary key, so each feature id is
 * stored at most once.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "viewed_features")
public final class FeatureViewed {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    public FeatureViewed(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
