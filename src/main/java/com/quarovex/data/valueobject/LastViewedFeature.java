/*
 * Room entity for last_viewed_feature storing one feature id under a fixed primary key pid of 1,
 * so the table holds at most one row.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "last_viewed_feature")
public final class LastViewedFeature {

    @ColumnInfo(name = "id")
    private final long id;

    @PrimaryKey
    @ColumnInfo(name = "pid")
    private final long pid = 1;

    public LastViewedFeature(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final long getPid() {
        return this.pid;
    }
}
