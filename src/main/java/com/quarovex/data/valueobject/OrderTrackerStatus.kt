/*
 * Holds a tracked order's status name, color and step progress as Gson reads them.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.graphics.Color

data class OrderTrackerStatus(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("color")
    val color: String,
    @field:SerializedName("current_step")
    val currentStep: Int,
    @field:SerializedName("total_steps")
    val totalSteps: Int
) {

    // -1 when the color string cannot be parsed
    fun getColorInt() = try {
        Color.parseColor(color)
    } catch (ex: IllegalArgumentException) {
        -1
    }

    /**
     * True only on exact equality: step 3 of 3 is finished, step 4 of 3 is not.
     */
    fun isFinished() = currentStep == totalSteps

}
