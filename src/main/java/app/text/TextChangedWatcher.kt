package app.text

import android.text.Editable
import android.text.TextWatcher

/** Hands each new text of a field to [onChanged] (the kind tells the fields apart where it is made). */
class TextChangedWatcher(private val onChanged: (CharSequence?) -> Unit, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s)

    override fun afterTextChanged(s: Editable?) {}
}
