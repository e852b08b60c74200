package com.quarovex.data.valueobject

import android.graphics.Color

data class OrderTrackerStatus(
    @field:E2.b("name")
    val name: String,
    @field:E2.b("color")
    val color: String,
    @field:E2.b("current_step")
    val currentStep: Int,
    @field:E2.b("total_steps")
    val totalSteps: Int
) {

    // -1 when the color string cannot be parsed
    fun getColorInt() = try {
        Color.parseColor(color)
    } catch (ex: IllegalArgumentException) {
        -1
    }

    /**
     * Only exact equality counts, so a currentStep past totalSteps is not finished.
     */
    fun isFinished() = currentStep == totalSteps

}
