/*
 * Navigation directions that carry an item id and a store id. The action id is fixed to
 * action_to_replace, and getArguments packs both ids into a new Bundle. Equality, hashing and
 * toString use only the two ids.
 */
package app.checkout.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarovex.saas.directions.R;

public final class ActionToReplaceDirections implements NavDirections {
    public final long itemId;
    public final long storeId;
    public final int actionId;

    public ActionToReplaceDirections(long itemId, long storeId) {
        this.itemId = itemId;
        this.storeId = storeId;
        this.actionId = R.id.action_to_replace;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so changing one returned bundle leaves later calls
        // unaffected.
        Bundle bundle = new Bundle();
        bundle.putLong("itemId", this.itemId);
        bundle.putLong("storeId", this.storeId);
        return bundle;
    }

    @Override
    public int hashCode() {
        long id = this.itemId;
        long storeId = this.storeId;
        // Folds each long's high and low halves together as Long.hashCode does, then combines them
        // with 31; itemId 1 and storeId 2 give 1*31+2 = 33.
        return (((int)(id ^ (id >>> 32))) * 31) + (int)(storeId ^ (storeId >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionToReplaceDirections)) {
            return false;
        }
        // actionId is not compared because the constructor gives every instance the same constant.
        ActionToReplaceDirections other = (ActionToReplaceDirections) o;
        if (this.itemId != other.itemId) {
            return false;
        }
        if (this.storeId != other.storeId) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionToReplace(itemId=");
        sb.append(this.itemId);
        sb.append(", storeId=");
        sb.append(this.storeId);
        sb.append(')');
        return sb.toString();
    }
}
