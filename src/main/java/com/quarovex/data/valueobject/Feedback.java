/*
 * Holds a message, phone, rating, store id and uuid in private fields.
 */
package com.quarovex.data.valueobject;

public final class Feedback {

    private String message;
    private String phone;
    private int rating;
    private long storeId;
    private String uuid;
}
