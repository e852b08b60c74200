/*
 * Reformats phone input on every edit and places the cursor within the formatted text.
 * beforeTextChanged records whether the edit removed characters, and afterTextChanged uses that to
 * choose which direction the cursor moves.
 */
package text.input

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import app.analytics3.PhoneFormatter

class PhoneInputWatcher : TextWatcher {
    private var isDeleting = false
    private var inProgress = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = after < count
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (inProgress) return
        inProgress = true

        // Берем позицию курсора и сдвигаем её к ближайшей цифре
        val selection = Selection.getSelectionEnd(s)

        val formated = PhoneFormatter.formatPhone(s.toString())
        val oldStr = s.toString()
        var position = minOf(selection, formated.length)
        if (isDeleting) {
            // When deleting, the cursor steps left over formatting characters until it sits just
            // after a digit.
            while (position > 0 && !formated[position - 1].isDigit()) position--
        } else {
            // When typing, the cursor steps right over formatting characters; a cursor that ends
            // at 2 is moved to 5.
            while (position in 1 until formated.length && !formated[position - 1].isDigit()) position++
            if (position == 2) position += 3
        }

        s.clear()
        s.append(formated)

        // This guard keeps the selection inside the newly appended text.
        if (position in 0..s.length) Selection.setSelection(s, position)
        inProgress = false
    }
}
