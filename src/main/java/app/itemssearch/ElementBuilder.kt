package app.itemssearch

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors

/**
 * A line of icons and texts in [this] context's resources, in the order they are added: each
 * part's own style (an icon's size, a text's colour) is set in its block, the whole element's
 * style (the texts' typeface, the icons' start margin) in [ElementBuilder.style].
 */
fun Context.buildElement(init: ElementBuilder.() -> Unit): CharSequence = ElementBuilder(this).apply(init).build()

class ElementBuilder(val context: Context) {
    /** The theme's colour of plain text. */
    val colorText: Int get() = MaterialColors.getColor(context, android.R.attr.textColorPrimary, 0)

    private val parts = mutableListOf<Part>()
    private val elementStyle = ElementStyle()

    fun icon(res: Int, init: Part.() -> Unit) {
        parts += Part(res, null).apply(init)
    }

    fun text(text: CharSequence, init: Part.() -> Unit) {
        parts += Part(0, text).apply(init)
    }

    fun style(init: ElementStyle.() -> Unit) {
        elementStyle.init()
    }

    fun build(): CharSequence {
        val result = SpannableStringBuilder()
        for (part in parts) {
            val start = result.length
            if (part.text == null) {
                val drawable = ContextCompat.getDrawable(context, part.res) ?: continue
                val size = part.size ?: drawable.intrinsicHeight
                val margin = elementStyle.imageStyle.marginStart
                val icon = InsetDrawable(drawable, margin, 0, 0, 0).apply { setBounds(0, 0, size + margin, size) }
                result.append(" ").setSpan(ImageSpan(icon), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                result.append(part.text)
                part.color?.let { result.setSpan(ForegroundColorSpan(it), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                elementStyle.textStyle.typeface?.let { result.setSpan(StyleSpan(it), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
        return result
    }

    /** One icon ([res]) or [text] of the element, with its own size and colour. */
    class Part(val res: Int, val text: CharSequence?) {
        var size: Int? = null
        var color: Int? = null

        fun style(init: Part.() -> Unit) = init()
        fun size(px: Int) { size = px }
        fun color(color: Int) { this.color = color }
    }

    /** What every text ([textStyle]) and every icon ([imageStyle]) of the element share. */
    class ElementStyle {
        val textStyle = TextStyle()
        val imageStyle = ImageStyle()

        fun text(init: TextStyle.() -> Unit) = textStyle.init()
        fun image(init: ImageStyle.() -> Unit) = imageStyle.init()
    }

    class TextStyle {
        var typeface: Int? = null

        /** A [Typeface] style such as [Typeface.BOLD]. */
        fun typeface(style: Int) { typeface = style }
    }

    class ImageStyle {
        var marginStart = 0

        fun marginStart(px: Int) { marginStart = px }
    }
}
