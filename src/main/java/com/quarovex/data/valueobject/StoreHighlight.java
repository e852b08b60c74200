/*
 * Eight highlight kinds pairing price and distance criteria, each relative to the user or to a
 * point; declaration order fixes ordinal and values order.
 */
package com.quarovex.data.valueobject;

import enumentries.EntryList;
import enumentries.EnumEntries;

public enum StoreHighlight {
    FAVORABLE_PRICE_TO_YOU,
    FAVORABLE_PRICE_TO_POINT,
    LOWEST_PRICE,
    LOWEST_PRICE_LOCAL,
    SHORTEST_DISTANCE_TO_YOU,
    SHORTEST_DISTANCE_TO_POINT,
    LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU,
    LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT;

    private static final EntryList $ENTRIES = new EnumEntries<>(values());
}
