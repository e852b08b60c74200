/*
 * Gson-read holder of a single url string, null when absent.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class WelmeRex {

    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
