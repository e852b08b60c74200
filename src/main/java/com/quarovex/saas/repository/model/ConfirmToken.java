/*
 * Gson holder for the "token" string of a confirmation reply; it stays null if the key is absent.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmToken {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
