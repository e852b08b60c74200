/*
 * Maps OrderType ordinals for a switch that only tells PREORDER (1) from DISCOUNTED (2); every
 * other type reads 0.
 */
package app.cart;

import com.quarovex.data.valueobject.OrderType;

public abstract class PreorderDiscountMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

    static {
        int[] mapping = new int[OrderType.values().length];
        try {
            mapping[OrderType.PREORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.DISCOUNTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$OrderType = mapping;
    }
}
