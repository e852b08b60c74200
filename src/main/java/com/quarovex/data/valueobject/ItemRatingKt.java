/*
 * Declares an empty final class with no fields or methods.
 */
package com.quarovex.data.valueobject;

public final class ItemRatingKt {
}
