/*
 * Gson model that maps a JSON object's "Envelope" key to a single Envelope_ field, with a plain
 * getter and setter.
 */
package com.quarovex.saas.repository.model.yandex_geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoundedBy_ {

    @SerializedName("Envelope")
    @Expose
    private Envelope_ envelope;

    public Envelope_ getEnvelope() {
        return envelope;
    }

    public void setEnvelope(Envelope_ envelope) {
        this.envelope = envelope;
    }

}
