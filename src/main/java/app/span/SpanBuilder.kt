package app.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

/**
 * Styled text built from nested elements: each element holds its own text, the spans added to it
 * and a font, size and colours that cover it once [build] runs. Spans of an element appended to
 * another stay on top of the outer element's, so the inner style wins.
 */
class SpanBuilder(val parent: SpanBuilder? = null) : SpannableStringBuilder() {
    var text: CharSequence = ""
    val spans = mutableListOf<Any>()
    var font: Typeface? = null
    var typeface: Typeface?
        get() = font
        set(value) { font = value }
    var textSize: Int? = null
    var textColor: Int? = null
    var backgroundColor: Int? = null

    fun build(): SpanBuilder {
        insert(0, text)
        val inner = getSpans(0, length, Any::class.java).map {
            Triple(it, getSpanStart(it), getSpanEnd(it)) to getSpanFlags(it)
        }
        inner.forEach { removeSpan(it.first.first) }
        val own = spans.toMutableList()
        font?.let { own += TypefaceSpan(it) }
        textSize?.let { own += AbsoluteSizeSpan(it) }
        textColor?.let { own += ForegroundColorSpan(it) }
        backgroundColor?.let { own += BackgroundColorSpan(it) }
        own.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        inner.forEach { (span, flags) -> setSpan(span.first, span.second, span.third, flags) }
        return this
    }
}
