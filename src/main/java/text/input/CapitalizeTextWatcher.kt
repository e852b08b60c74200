/*
 * Capitalizes the first character of the text and the character after each space as the user
 * types.
 */
package text.input

import android.text.Editable
import android.text.TextWatcher

class CapitalizeTextWatcher : TextWatcher {
    private var inProgress = false

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        // The replace calls below trigger this watcher again, and the flag makes those nested
        // calls return at once.
        if (inProgress) {
            return
        }
        inProgress = true

        if (s.isNotEmpty()) {
            s.replace(0, 1, s[0].uppercaseChar().toString())
            // Ищем вторые слова
            val str = s.toString()
            // Positions come from a snapshot that stays valid because each replacement swaps one
            // character for one.
            var pos = str.indexOf(' ')
            while (pos > 0 && s.length > pos + 1) {
                s.replace(pos + 1, pos + 2, s[pos + 1].uppercaseChar().toString())
                pos = str.indexOf(' ', pos + 1)
            }
        }
        inProgress = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
}
