/*
 * Models a warning banner that Gson parses, with the color fields also accepting the bg_color
 * names, and that is sent between components through a Parcel. getColorInt picks the day or night
 * color string according to the context's mode. textWithLink turns the HTML text into display text
 * and adds a link label when a detail is present. writeToParcel and CREATOR share one layout, in
 * which each nullable non-string field is preceded by a presence int of 0 or 1.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import app.common.isNightMode
import app.common.htmlToSpannable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class Warning(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName(
        value = "color",
        alternate = ["bg_color"]
    )
    val color: String?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName(
        value = "color_night",
        alternate = ["bg_color_night"]
    )
    val colorNight: String?,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("closes_permanently")
    val closesPermanently: Boolean?,
    @field:SerializedName("detail")
    val alert: TitleText?,
    @field:SerializedName("button")
    val button: Button?
) : DiffItem, Parcelable {

    // Falls back to -1 when the color is missing or cannot be parsed
    @ColorInt
    fun getColorInt(context: Context): Int {
        return try {
            // In night mode only colorNight is parsed, even when just color is set. In day mode
            // only color is parsed.
            Color.parseColor(if (context.isNightMode) colorNight else color)
        } catch (e: Exception) {
            -1
        }
    }

    val textWithLink: CharSequence?
        get() {
            // Text is treated as HTML, so any markup in it survives. When alert is set, a space
            // and a fixed underlined label are appended before conversion, turning Low stock into
            // Low stock followed by the underlined label.
            val textWithLink: StringBuilder = StringBuilder(text)
            if (alert != null) {
                textWithLink.append(" ")
                textWithLink.append("<u>")
                textWithLink.append("Узнать подробнее")
                textWithLink.append("</u>")
            }
            return textWithLink.toString().htmlToSpannable()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(color)
        parcel.writeString(title)
        parcel.writeString(colorNight)
        parcel.writeString(text)
        // A Boolean? takes up to two ints: 0 for null, or 1 followed by 1 or 0 for the value. So
        // null, false and true write [0], [1,0] and [1,1].
        if (closesPermanently == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (closesPermanently) 1 else 0)
        }
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, flags)
        }
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun areItemsTheSame(other: DiffItem): Boolean = other is Warning && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Warning && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Warning && second is Warning) getChangePayload(first, second) else null
    /**
     * Identity rests on the code alone, so two warnings with null codes count as the same item.
     */
    fun areItemsTheSame(other: Warning): Boolean {
        return code == other.code
    }

    /**
     * Always returns true, so once two items match by code no content change is reported.
     */
    fun areContentsTheSame(other: Warning): Boolean {
        return true
    }

    fun getChangePayload(oldItem: Warning, newItem: Warning): Any? {
        return null
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Warning> {
            override fun createFromParcel(parcel: Parcel): Warning {
                // Kotlin evaluates arguments left to right, so the reads run in the same order
                // writeToParcel wrote them. Text uses !! and throws on null.
                return Warning(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TitleText.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Warning?> {
                return arrayOfNulls(size)
            }
        }
    }
}
