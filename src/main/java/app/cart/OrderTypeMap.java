/*
 * Maps OrderType ordinals to switch case numbers: STORE 1, STOCK 2, PREORDER 3 and DISCOUNTED 4.
 * Other constants, and any listed one missing at run time, read 0.
 */
package app.cart;

import com.quarovex.data.valueobject.OrderType;

public abstract class OrderTypeMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

    static {
        int[] mapping = new int[OrderType.values().length];
        try {
            mapping[OrderType.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.STOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.PREORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderType.DISCOUNTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$OrderType = mapping;
    }
}
