/*
 * Navigation directions for one fixed action whose arguments always carry scrollToTopItems set to
 * true; since instances hold only the constant action id, all instances compare equal.
 */
package cart.items;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quarovex.saas.directions.R;

public final class ActionToHomeAndTopDirections implements NavDirections {
    public final int actionId;

    public ActionToHomeAndTopDirections() {
        actionId = R.id.action_to_home_and_top;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changes to one result do not reach later
        // navigations.
        Bundle bundle = new Bundle();
        bundle.putBoolean("scrollToTopItems", true);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionToHomeAndTopDirections)) {
            return false;
        } else {
            // No field differs between instances, so any two are equal.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals treating every instance as equal.
        return 1231;
    }

    @Override
    public final String toString() {
        return "ActionToHomeAndTop(scrollToTopItems=true)";
    }
}
