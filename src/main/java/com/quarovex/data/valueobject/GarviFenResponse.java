/*
 * Gson-filled response holding the current advice plus the next and previous ones; each getter
 * returns null when its key is absent from the JSON.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;

public final class GarviFenResponse {

    @SerializedName("advice")
    private Advice advice;

    @SerializedName("next_advice")
    private Advice nextAdvice;

    @SerializedName("previous_advice")
    private Advice previousAdvice;

    public final Advice getAdvice() {
        return this.advice;
    }

    public final Advice getNextAdvice() {
        return this.nextAdvice;
    }

    public final Advice getPreviousAdvice() {
        return this.previousAdvice;
    }
}
