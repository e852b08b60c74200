/*
 * Wraps the "benefit" JSON value as a boxed Double, so a missing value stays null rather than
 * becoming zero.
 */
package com.quarovex.saas.repository.model;

import com.google.gson.annotations.SerializedName;

public class Benefit {
    @SerializedName("benefit")
    private Double benefit;

    public Benefit(Double benefit) {
        this.benefit = benefit;
    }

    public Double getBenefit() {
        return benefit;
    }

    public void setBenefit(Double benefit) {
        this.benefit = benefit;
    }
}
