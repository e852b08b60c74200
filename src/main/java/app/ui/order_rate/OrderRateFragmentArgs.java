/*
 * Navigation arguments for the order rating screen: a required long orderId and int rating read
 * from a Bundle, compared and hashed by value.
 */
package app.ui.order_rate;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.nav.CommonUtils;

final public class OrderRateFragmentArgs implements NavArgs {
    public final long orderId;
    public final int rating;

    public OrderRateFragmentArgs(long orderId, int rating) {
        this.orderId = orderId;
        this.rating = rating;
    }

    public static final OrderRateFragmentArgs fromBundle(Bundle bundle) {
        long orderId;
        // A missing orderId throws IllegalArgumentException instead of defaulting; this check goes
        // through CommonUtils, while rating below uses a direct containsKey.
        if (CommonUtils.containsKeyWithLoader(bundle, "bundle", OrderRateFragmentArgs.class, "orderId")) {
            orderId = bundle.getLong("orderId");
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        int rating;
        // rating is also required and throws when absent.
        if (bundle.containsKey("rating")) {
            rating = bundle.getInt("rating");
        } else {
            throw new IllegalArgumentException("Required argument \"rating\" is missing and does not have an android:defaultValue");
        }

        return new OrderRateFragmentArgs(orderId, rating);
    }

    final public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderRateFragmentArgs)) return false;
        OrderRateFragmentArgs orderRateFragmentArgs = (OrderRateFragmentArgs) other;
        if (orderId != orderRateFragmentArgs.orderId) return false;
        if (rating != orderRateFragmentArgs.rating) return false;
        return true;
    }

    final public int hashCode() {
        long orderId = this.orderId;
        // Folds the long's high 32 bits into the low ones, then mixes in rating with factor 31;
        // orderId 5 and rating 4 give 5*31+4 = 159.
        return (int) (orderId ^ orderId >>> 32) * 31 + rating;
    }

    final public String toString() {
        return "OrderRateFragmentArgs(orderId=" + orderId + ", rating=" + rating + ")";
    }
}
