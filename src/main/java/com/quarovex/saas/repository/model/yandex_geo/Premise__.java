/*
 * Gson model mapping the JSON key "PremiseName" to one string field, with a plain getter and
 * setter.
 */
package com.quarovex.saas.repository.model.yandex_geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Premise__ {

    @SerializedName("PremiseName")
    @Expose
    private String premiseName;

    public String getPremiseName() {
        return premiseName;
    }

    public void setPremiseName(String premiseName) {
        this.premiseName = premiseName;
    }

}
