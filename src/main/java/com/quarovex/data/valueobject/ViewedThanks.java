/*
 * Room entity for viewed_thanks keyed by thanks_id, so each thanks id is recorded at most once.
 * Equality uses thanksId alone, and hashCode folds the long by XOR of its halves, so thanksId 42
 * hashes to 42.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "viewed_thanks")
public final class ViewedThanks {

    @PrimaryKey
    @ColumnInfo(name = "thanks_id")
    private final long thanksId;

    public ViewedThanks(long thanksId) {
        this.thanksId = thanksId;
    }

    public final long getThanksId() {
        return this.thanksId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewedThanks)) {
            return false;
        }
        return this.thanksId == ((ViewedThanks) obj).thanksId;
    }

    public final int hashCode() {
        long thanksId = this.thanksId;
        return (int) (thanksId ^ (thanksId >>> 32));
    }

    public final String toString() {
        return "ViewedThanks(thanksId=" + this.thanksId + ")";
    }
}
