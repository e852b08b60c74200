/*
 * Holds a store's short and HTML schedule texts from JSON and turns them into display text.
 * fullText strips the HTML tags, while buildStatusText picks a warning or theme color and builds a
 * SpanBuilder line. When the short text contains a status keyword, that line shows the keyword
 * separately from the hours that follow it.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import app.common.appendElement
import app.span.SpanBuilder
import app.common.buildElement
import com.google.android.material.color.MaterialColors
import com.quarovex.data.R
import kotlinx.parcelize.Parcelize

/**
 * Графики работы
 *
 * @property shortText короткий вариант расписания
 * @property fullHtml детальный вариант расписания в HTML
 */
@Parcelize
data class StoreSchedule(
    @field:SerializedName("short_text") val shortText: String?,
    @field:SerializedName("full_html") private val fullHtml: String?,
    @field:SerializedName("is_warning") private val isWarning: Boolean?,
) : Parcelable {

    /**
     * Убираем из детального описания графика теги
     */
    val fullText
        get() = fullHtml?.parseAsHtml()?.trimEnd()

    /**
     * Возвращает короткое расписание одной строкой:
     * - цвет [R.color.red], если isWarning == true;
     * - иначе [R.attr.colorOnSurface];
     * - без короткого расписания выводится [R.string.label_schedule_work_one_line]
     */
    fun buildStatusText(context: Context): SpanBuilder {
        // A null isWarning counts as false, so only an explicit true selects red; the theme lookup
        // falls back to black when colorOnSurface cannot be resolved.
        val color = if (isWarning == true) {
            ContextCompat.getColor(context, R.color.red)
        } else {
            MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)
        }

        return buildElement {
            textColor = color

            if (shortText.isNullOrEmpty()) {
                appendElement(context.getString(R.string.label_schedule_work_one_line)) { textColor = color }
            } else {
                // The pattern has four alternatives, and find returns the first occurrence
                // anywhere in the string, not only at its start.
                val match = Regex("\u041e\u0442\u043a\u0440\u044b\u0442\u043e|\u041e\u0442\u043a\u0440\u043e\u0435\u0442\u0441\u044f|\u0417\u0430\u043a\u0440\u044b\u0442\u043e|\u0417\u0430\u043a\u0440\u043e\u0435\u0442\u0441\u044f")
                    .find(shortText)

                if (match != null) {

                    // Відкрита аптека , або ... Закрита аптека ...
                    val workMode = match.value
                    // Drops everything up to the keyword plus one following separator character;
                    // for example, a keyword spanning indices 0..5 drops the first 7 characters.
                    // Any text before the keyword is lost too.
                    val workingHours = shortText.drop(match.range.last + 2)

                    appendElement(workMode, {})
                    append(" ")
                    appendElement(workingHours) { textColor = color }
                } else {
                    // Пн-Пт ...
                    appendElement(shortText) { textColor = color }
                }
            }
        }
    }
}
