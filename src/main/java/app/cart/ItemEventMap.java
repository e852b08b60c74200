/*
 * Holds two arrays, indexed by enum ordinal, that turn Item.Event and StoreHighlight constants
 * into small case numbers for switch statements. Constants not listed stay 0.
 */
package app.cart;

import com.quarovex.data.valueobject.Item;
import com.quarovex.data.valueobject.StoreHighlight;

public abstract class ItemEventMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Item$Event;
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$StoreHighlight;

    static {
        // Sized by the enum's constant count at run time. A listed constant that is absent raises
        // NoSuchFieldError, which is swallowed, so its slot stays 0 instead of class loading
        // failing.
        int[] eventMapping = new int[Item.Event.values().length];
        try {
            eventMapping[Item.Event.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[Item.Event.INC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[Item.Event.DEC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[Item.Event.REMOVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$Item$Event = eventMapping;
        // Case numbers 1–5 follow the order listed here, not the enum's ordinals.
        int[] highlightMapping = new int[StoreHighlight.values().length];
        try {
            highlightMapping[StoreHighlight.FAVORABLE_PRICE_TO_YOU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            highlightMapping[StoreHighlight.LOWEST_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            highlightMapping[StoreHighlight.SHORTEST_DISTANCE_TO_YOU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            highlightMapping[StoreHighlight.SHORTEST_DISTANCE_TO_POINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            highlightMapping[StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$StoreHighlight = highlightMapping;
    }
}
