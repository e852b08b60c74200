/*
 * Holds a session string and its expire value as Gson decodes them; either is null when the JSON
 * omits it.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("session")
    private String session;

    @SerializedName("expire")
    private Integer expire;

    public Integer getExpire() {
        return expire;
    }

    public String getSession() {
        return session;
    }

}
