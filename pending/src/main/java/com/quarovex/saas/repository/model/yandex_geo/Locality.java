/*
 * Gson model for a locality object: the JSON keys DependentLocality, LocalityName, Premise and
 * Thoroughfare map to four fields with plain getters and setters. All four carry @Expose, so they
 * take part even when Gson is configured to honour only exposed fields.
 */
package com.quarovex.saas.repository.model.yandex_geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Locality {

    /**
     * Nested objects stay null when their key is absent from the JSON.
     */
    @SerializedName("DependentLocality")
    @Expose
    private DependentLocality dependentLocality;
    @SerializedName("LocalityName")
    @Expose
    private String localityName;
    @SerializedName("Premise")
    @Expose
    private Premise__ premise;
    @SerializedName("Thoroughfare")
    @Expose
    private Thoroughfare_ thoroughfare;

    public DependentLocality getDependentLocality() {
        return dependentLocality;
    }

    public String getLocalityName() {
        return localityName;
    }

    public Premise__ getPremise() {
        return premise;
    }

    public Thoroughfare_ getThoroughfare() {
        return thoroughfare;
    }

    public void setDependentLocality(DependentLocality dependentLocality) {
        this.dependentLocality = dependentLocality;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public void setPremise(Premise__ premise) {
        this.premise = premise;
    }

    public void setThoroughfare(Thoroughfare_ thoroughfare) {
        this.thoroughfare = thoroughfare;
    }

}
