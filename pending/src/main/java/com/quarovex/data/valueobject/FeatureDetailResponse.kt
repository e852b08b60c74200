package com.quarovex.data.valueobject

/**
 * Any of the three features may be null.
 */
data class FeatureDetailResponse(
    @E2.b("feature")
    val feature: Feature?,

    @E2.b("next_feature")
    val nextFeature: Feature?,

    @E2.b("previous_feature")
    val previousFeature: Feature?
)
