package com.quarovex.data.valueobject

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
    @field:E2.b("code") val code: String?,
    @field:E2.b("text") val text: String,
    @field:E2.b("image_url") val imageUrl: String,
    @field:E2.b("location") val coordinates: Coordinates?,
) : DiffItem<StoreSearchSuggest>, Parcelable {
    /**
     * Content always counts as unchanged, so a matching suggestion is never reported as changed.
     */
    override fun areContentsTheSame(other: StoreSearchSuggest): Boolean = true

    /**
     * Identity uses code and text only; imageUrl and coordinates are ignored.
     */
    override fun areItemsTheSame(other: StoreSearchSuggest): Boolean {
        return code == other.code && text == other.text
    }
}
