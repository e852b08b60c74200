/*
 * Removes every character that CharRules marks as restricted from the inserted text and returns
 * the rest, which replaces the inserted range; dest is not consulted.
 */
package text.input

import chars.CharRules
import android.text.InputFilter
import android.text.Spanned

class SanitizingInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        var res = ""
        for (i in start until end) {
            val c = source[i]
            if (!CharRules.isRestricted(c)) {
                res += c
            }
        }
        return res
    }

}
