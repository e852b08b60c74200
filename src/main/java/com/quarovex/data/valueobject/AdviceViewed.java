/*
 * Room entity for the viewed_advices table, whose only column id is the primary key, so each id
 * occurs at most once.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "viewed_advices")
public final class AdviceViewed {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    public AdviceViewed(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
