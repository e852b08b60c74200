/*
 * Gson-parsed block payload holding an optional text string.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class WhatIfBlockValue(
    @field:SerializedName("text")
    val text: String?
)
