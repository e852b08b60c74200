/*
 * FeatureDetailResponse wraps one feature together with its next and previous features, and any of
 * the three may be null.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class FeatureDetailResponse(
    @SerializedName("feature")
    val feature: Feature?,

    @SerializedName("next_feature")
    val nextFeature: Feature?,

    @SerializedName("previous_feature")
    val previousFeature: Feature?
)
