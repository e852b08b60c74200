package ru.alneria.sdk.ui

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Устанавливает текст TextView и устанавливает видимость вью в зависимости от значения [text].
 *
 * Если [text] не null и не пустая строка, устанавливает видимость вью в View.VISIBLE.
 * Если [text] null или пустая строка, устанавливает видимость вью в View.GONE и устанавливает пустую строку в текст.
 */
fun TextView.setTextAndVisibility(text: String?) {
    // An empty string is handled like null: the text is cleared and the view becomes GONE.
    if (text.isNullOrEmpty()) {
        setText("")
        isVisible = false
    } else {
        setText(text)
        isVisible = true
    }
}
