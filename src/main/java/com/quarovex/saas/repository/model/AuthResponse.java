/*
 * Gson holder for the auth_token field of an authentication reply; it stays null if the key is
 * absent.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("auth_token")
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
