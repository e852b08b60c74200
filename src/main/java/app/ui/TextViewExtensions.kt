/*
 * Extension helpers for TextView and TextInputLayout that turn part of a text into a debounced
 * clickable link, swap compound drawables, adjust the Material end icon's layout, hide empty text
 * and underline whole text. The link helpers build a SpannableString, attach the span and then
 * install LinkMovementMethod so clicks reach it. Check boxes also get a LinkCheckBoxTouchListener.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.R
import kotlin.jvm.internal.Ref
import ru.alneria.sdk.map.LinkCheckBoxTouchListener

/**
 * Precondition: linkedText must occur in the current text. Only its first occurrence gets the
 * span, running from its start index to that index plus its length.
 */
fun TextView.linkifyText(linkedText: String, @ColorRes colorRes: Int, onClick: () -> Unit) {
    val text = this.text
    val start = text.indexOf(linkedText)
    val end = start + linkedText.length
    val spannable = SpannableString(text).apply {
        setSpan(
            DebouncedClickableSpan(onClick),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = spannable
    // Without LinkMovementMethod the clickable span would receive no clicks.
    movementMethod = LinkMovementMethod.getInstance()
    isSaveEnabled = false
    setLinkTextColor(ContextCompat.getColor(context, colorRes))
    if (this is CheckBox) {
        setOnTouchListener(LinkCheckBoxTouchListener(this, null, 2))
    }
}

fun MaterialCheckBox.linkifyCheckBox(str: String, onClick: () -> Unit) {
    linkifyText(str, R.color.red, onClick)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

fun TextView.setDrawablesWithDefaults(
    @DrawableRes start: Int = 0,
    @DrawableRes end: Int = 0
) {
    // A zero resource id leaves that slot empty. Start and end follow the layout direction.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0)
}

fun TextInputLayout.setEndIconBottomMargin(bottomMargin: Int) {
    val endIcon = findViewById<CheckableImageButton>(R.id.text_input_end_icon)
    // Does nothing when the layout has no end icon. Otherwise it assumes margin layout params, and
    // reassigning them applies the change.
    if (endIcon != null) {
        val params =
            endIcon.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        endIcon.layoutParams = params
    }
}

fun TextInputLayout.setEndIconGravityBottom() {
    val endIcon = findViewById<CheckableImageButton>(R.id.text_input_end_icon)
    if (endIcon != null) {
        // Throws ClassCastException if the icon's parent does not use FrameLayout params.
        val params = endIcon.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        endIcon.layoutParams = params
    }
}

fun TextView.setClickableSpanText(@StringRes textRes: Int, @ColorRes colorRes: Int, onClickListener: View.OnClickListener) {
    val text = Ref.ObjectRef<String>()
    text.element = context.getString(textRes)
    val openingTag = "<click>"
    val closingTag = "</click>"
    // Example: "Read <click>terms</click>" gives start 5. After the opening tag is removed, the
    // closing tag sits at 10, so the span covers "terms" in "Read terms".
    val start = text.element.indexOf(openingTag)
    // The tags hold no regex metacharacters, so they match literally. Every occurrence is removed,
    // so the string needs exactly one tag pair.
    text.element = text.element.replace(openingTag.toRegex(), "")
    val end = text.element.indexOf(closingTag)
    text.element = text.element.replace(closingTag.toRegex(), "")

    val spannable = SpannableString(text.element).apply {
        setSpan(
            DebouncedListenerClickableSpan(onClickListener),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    setText(spannable)
    movementMethod = LinkMovementMethod.getInstance()
    isSaveEnabled = false
    setLinkTextColor(ContextCompat.getColor(context, colorRes))

    if (this is CheckBox) {
        setOnTouchListener(LinkCheckBoxTouchListener(this, text, 2))
    }
}

fun TextView.setClickableText(@StringRes textRes: Int, onClickListener: View.OnClickListener) {
    setClickableSpanText(textRes, R.color.red, onClickListener)
}

fun TextView.setTextOrHide(text: CharSequence?) {
    setText(text, TextView.BufferType.SPANNABLE)
    // Null or empty text hides the view entirely and frees its space.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    requestLayout()
}

fun MaterialTextView.setUnderlinedText() {
    val text = this.text.toString()
    val spannable = SpannableString(text).apply {
        // The span runs from index zero to the length, so every character is underlined.
        setSpan(UnderlineSpan(), 0, text.length, 0)
    }
    this.text = spannable
}
