/*
 * Describes a warning item with text and an optional button for a check list that can be diffed. A
 * shared empty instance supplies the default text together with a reset-filters button.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import app.items.DiffItem

data class CheckWarning(
    @SerializedName("text") val text: String = "<b>Нет аптек для заказа.</b> К сожалению, нам не удалось найти ни одной подходящей аптеки по выбранным фильтрам. Попробуйте отключить фильтр.",
    @SerializedName("button") val button: Button?
) : DiffItem {

    companion object {
        private val EMPTY = CheckWarning(
            button = Button("Сбросить фильтры", "ma://resetfilters")
        )

        /**
         * Each access returns the same shared instance.
         */
        val empty get() = EMPTY
    }

    override fun areItemsTheSame(other: DiffItem): Boolean = other is CheckWarning && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is CheckWarning && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is CheckWarning && second is CheckWarning) getChangePayload(first, second) else null
    /**
     * Items match by text alone, so two warnings with the same text but different buttons count as
     * the same item.
     */
    fun areItemsTheSame(other: CheckWarning): Boolean =
        text == other.text

    /**
     * Contents always compare equal, so once items match by text they are never rebound, even if
     * the button changes.
     */
    fun areContentsTheSame(other: CheckWarning): Boolean = true
    fun getChangePayload(oldItem: CheckWarning, newItem: CheckWarning): Any? = null
}
