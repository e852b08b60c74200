package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import app.items.DiffItem

data class CheckWarning(
    @SerializedName("text") val text: String = "<b>Нет аптек для заказа.</b> К сожалению, нам не удалось найти ни одной подходящей аптеки по выбранным фильтрам. Попробуйте отключить фильтр.",
    @SerializedName("button") val button: Button?
) : DiffItem<CheckWarning> {

    companion object {
        /**
         * One shared default warning with a reset-filters button, returned by empty.
         */
        private val EMPTY = CheckWarning(
            button = Button("Сбросить фильтры", "ma://resetfilters")
        )

        val empty get() = EMPTY
    }

    /**
     * Warnings with equal text are one item. Contents always match, so a changed button alone
     * never rebinds.
     */
    override fun areItemsTheSame(other: CheckWarning): Boolean =
        text == other.text

    override fun areContentsTheSame(other: CheckWarning): Boolean = true
    override fun getChangePayload(oldItem: CheckWarning, newItem: CheckWarning): Any? = null
}
