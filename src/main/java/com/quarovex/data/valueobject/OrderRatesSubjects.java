/*
 * One rating group from the list array of a rating response: a header, an integer rate and nested
 * OrderRateSubject entries; its annotation name matches that list key.
 */
package com.quarovex.data.valueobject;

import com.quarovex.data.api.base.JsonListElement;

import com.google.gson.annotations.SerializedName;
import java.util.List;

@JsonListElement(name = "list")
public final class OrderRatesSubjects {

    @SerializedName("header")
    private String header;

    @SerializedName("rate")
    private int rate;

    @SerializedName("subjects")
    private List<OrderRateSubject> subjects;

    public final String getHeader() {
        return this.header;
    }

    public final int getRate() {
        return this.rate;
    }

    public final List getSubjects() {
        return this.subjects;
    }
}
