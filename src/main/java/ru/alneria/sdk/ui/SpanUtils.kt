/*
 * Builds colored spannable text, mostly lists of strings joined by a colored bullet, with colors
 * resolved from the given context.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

internal fun SpannableStringBuilder.appendBulletSeparator(context: Context) =
    appendColored(context, " • ", R.color.dgis_card_bullet_separator)

/**
 * The color span covers only this appended text; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
 * later from taking the color.
 */
internal fun SpannableStringBuilder.appendColored(
    context: Context,
    text: String,
    @ColorRes color: Int
): SpannableStringBuilder =
    append(text, ForegroundColorSpan(ContextCompat.getColor(context, color)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

internal fun List<String>.joinByBulletSeparator(context: Context): CharSequence {
    val result = SpannableStringBuilder()

    forEachIndexed { index, item ->
        if (index != 0)
            result.appendBulletSeparator(context)

        result.append(item)
    }

    return result
}
