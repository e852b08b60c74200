/*
 * A client statistic read from a JSON list. It turns its optional title color into an Android
 * color int and supports list diffing. The generic DiffItem overrides check the runtime type and
 * forward to the typed overloads. Rows are matched by code and count as changed when title or body
 * differ.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem

@JsonListElement(name = "list")
data class ClientStat(

    @SerializedName("code")
    private var code: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("body")
    var body: String,

    @SerializedName("title_color")
    private var titleColor: String?,

    @SerializedName("route_link")
    var routeLink: String?
) : DiffItem {

    /**
     * A null titleColor falls back to the theme's colorOnSurface, or black if that attribute does
     * not resolve.
     */
    fun resolveTitleColor(context: Context): Int {
        return try {
            titleColor?.let { Color.parseColor(it) }
                ?: MaterialColors.getColor(
                    context,
                    R.attr.colorOnSurface,
                    Color.BLACK
                )
        } catch (ignored: IllegalArgumentException) {
            // A malformed string such as "#12" makes Color.parseColor throw, and black is used
            // instead.
            Color.BLACK
        }
    }

    /**
     * A non-ClientStat item is never the same item, so the typed overload only sees ClientStat
     * values.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is ClientStat && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is ClientStat && areContentsTheSame(other)
    /**
     * The payload is null unless both sides are ClientStat.
     */
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is ClientStat && second is ClientStat) getChangePayload(first, second) else null
    fun areItemsTheSame(other: ClientStat): Boolean =
        this.code == other.code

    fun areContentsTheSame(other: ClientStat): Boolean {
        return this.title == other.title &&
                this.body == other.body
    }

    /**
     * Returns the non-null Unit for every change, so the list gets a payload rather than none.
     */
    fun getChangePayload(oldItem: ClientStat, newItem: ClientStat): Any {
        return Unit
    }
}
