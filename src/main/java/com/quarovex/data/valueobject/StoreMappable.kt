/*
 * Parcelable, pinnable store contract with per-context icon, title, description and image
 * builders. Its one default method renders metro stations as styled text with tinted line icons.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.appcompat.content.res.AppCompatResources
import com.quarovex.data.R
import app.span.SpanBuilder
import android.text.style.ImageSpan

interface StoreMappable: Parcelable, Pinnable {

    val slug: String

    val subtitle: String?

    val photoUrl: String?

    val stations: List<MetroStation>?

    val isAccessible: Boolean?

    val isOpenNow: Boolean

    fun setScheduleExpanded(expanded: Boolean)

    fun getIcon(context: Context, selected: Boolean): SpanBuilder?

    fun getTitle(context: Context): String?

    fun getDescription(context: Context): CharSequence?

    fun getImage(context: Context): SpanBuilder?

    fun getMetroText(context: Context): SpannableStringBuilder? {
        val metroStations = stations
        metroStations?.let {
            // Each station becomes one line: a tinted icon and a space per metro line, one extra
            // space if any lines exist, then the name. For example, two lines give icon, space,
            // icon, space, space, name.
            val spannableStringBuilder = SpannableStringBuilder()
            val lastIndex = it.lastIndex
            it.forEachIndexed { index, metroStation ->
                metroStation.lines?.let { metroLines ->
                    if (metroLines.isNotEmpty()) {
                        metroLines.forEach { metroLine ->
                            AppCompatResources.getDrawable(context, R.drawable.metro)!!.mutate().also {   drawable ->
                                drawable.setTint(metroLine.colorInt)
                                // mutate keeps the tint from changing other users of the same
                                // drawable, and setBounds gives the ImageSpan its size.
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                spannableStringBuilder.append(" ")
                                // The span covers exactly the single space just appended, so the
                                // icon replaces that character.
                                spannableStringBuilder.setSpan(ImageSpan(drawable),
                                    spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            spannableStringBuilder.append(" ")
                        }
                        spannableStringBuilder.append(" ")
                    }
                }
                spannableStringBuilder.append(metroStation.name)
                if (index != lastIndex) {
                    spannableStringBuilder.append("\n")
                }
            }
            return spannableStringBuilder
        }
        // A null station list gives null, while an empty list gives an empty builder.
        return null
    }
}
