/*
 * Gson-read result carrying the alert_msg text, null when the key is absent.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class OrderRateResult {

    @SerializedName("alert_msg")
    private String alertMsg;

    public final String getAlertMsg() {
        return this.alertMsg;
    }
}
