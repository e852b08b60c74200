/*
 * Parcelable warning message with day and night color strings, used as a diffable list item. Its
 * identity is the text alone, and its contents always compare equal.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import androidx.core.text.parseAsHtml
import app.common.isNightMode
import app.items.DiffItem
import kotlinx.parcelize.Parcelize

/**
 * Предупреждение для показа в приложении
 *
 * @property text предупреждение
 * @property color цвет текста
 * @property colorNight цвет текста в ночном режиме
 */
@Parcelize
data class StoreWarning(
    @field:SerializedName("text") var text: String,
    @field:SerializedName("color") private val color: String,
    @field:SerializedName("color_night") private val colorNight: String?
) : DiffItem, Parcelable {

    fun getColor(context: Context) =
        try {
            // Any exception from parsing, such as the IllegalArgumentException for an unknown
            // color string, falls back to white.
            Color.parseColor(if (context.isNightMode) colorNight else color)
        } catch (e: Exception) {
            Color.WHITE
        }

    /**
     * Recomputed on every access: the HTML is parsed again from the mutable text, and trailing
     * whitespace is trimmed.
     */
    val spannedText
        get() = text.parseAsHtml().trimEnd()

    override fun areItemsTheSame(other: DiffItem): Boolean = other is StoreWarning && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is StoreWarning && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    fun areContentsTheSame(other: StoreWarning) = true

    fun areItemsTheSame(other: StoreWarning) = text == other.text
}
