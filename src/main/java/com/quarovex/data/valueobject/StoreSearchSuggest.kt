/*
 * Gson and parcelable model of a store search suggestion that takes part in list diffing through
 * DiffItem. Two items match when both code and text are equal, contents always compare equal, and
 * no change payload is produced, so a matched item is never reported as changed.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement
import kotlinx.parcelize.Parcelize

/**
 * Подсказка аптеки
 *
 * @property code код подсказки
 * @property text текст подсказки
 * @property imageUrl изображение подсказки
 * @property coordinates координаты
 */
@Parcelize
@JsonListElement(name = "list")
data class StoreSearchSuggest(
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("image_url") val imageUrl: String,
    @field:SerializedName("location") val coordinates: Coordinates?,
) : DiffItem, Parcelable {
    /**
     * Items of any other type never match; the typed overload below does the actual comparison.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is StoreSearchSuggest && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is StoreSearchSuggest && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    fun areContentsTheSame(other: StoreSearchSuggest): Boolean = true

    fun areItemsTheSame(other: StoreSearchSuggest): Boolean {
        return code == other.code && text == other.text
    }
}
