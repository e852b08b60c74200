/*
 * Room entity for wants_email storing one boolean preference in a row whose primary key starts at
 * 1, so unless setId changes it the table holds a single row.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "wants_email")
public final class WantsEmail {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id = 1;

    @ColumnInfo(name = "wants_email")
    private final boolean wantsEmail;

    public WantsEmail(boolean wantsEmail) {
        this.wantsEmail = wantsEmail;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isWantsEmail() {
        return this.wantsEmail;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Compares wantsEmail only, so two instances with different ids but the same flag are equal;
     * hashCode gives 1231 for true and 1237 for false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WantsEmail) && this.wantsEmail == ((WantsEmail) obj).wantsEmail;
    }

    public final int hashCode() {
        return this.wantsEmail ? 1231 : 1237;
    }

    public final String toString() {
        return "WantsEmail(wantsEmail=" + this.wantsEmail + ")";
    }
}
