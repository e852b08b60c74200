package com.quarovex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * You can add as many OnFocusChangeListeners as you want. That method even allows to pass null
 * in order to clear the set of listeners.
 */
class CustomTextInputEditText(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    /**
     * A set, so adding the same listener twice still calls it once per focus change.
     */
    @JvmField val focusListeners = mutableSetOf<OnFocusChangeListener?>()

    init {
        // The only listener ever registered on the superclass; it passes each focus change to
        // every listener in the set.
        super.setOnFocusChangeListener { view, hasFocus ->
            focusListeners.forEach { it?.onFocusChange(view, hasFocus) }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        if (l == null) focusListeners.clear()
        else focusListeners.add(l)
    }

    /**
     * Returns the dispatcher from init rather than any added listener, or null when the set is
     * empty.
     */
    override fun getOnFocusChangeListener(): OnFocusChangeListener? {
        if (focusListeners.isEmpty()) return null
        return super.getOnFocusChangeListener()
    }
}
