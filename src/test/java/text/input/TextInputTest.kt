/*
 * Checks that SanitizingInputFilter drops emoji and symbols from typed text, and that
 * PhoneInputWatcher rewrites typed digits into the +7 (XXX) XXX-XX-XX shape.
 */
package text.input

import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextInputTest {
    @Test
    fun emojiAndSymbolsAreDroppedFromTypedText() {
        val typed = "Анна \uD83D\uDE00 ☺ +7-916"
        // The surrogate pair and the ☺ are removed but the spaces around them stay, which leaves
        // three spaces after the name.
        assertEquals("Анна   +7-916", SanitizingInputFilter().filter(typed, 0, typed.length, null, 0, 0))
    }

    @Test
    fun aTypedPhoneIsShapedAsARussianNumber() {
        val text = SpannableStringBuilder()
        text.append("89161234567")
        val watcher = PhoneInputWatcher()
        watcher.beforeTextChanged(text, 0, 0, 11)
        watcher.afterTextChanged(text)
        assertEquals("+7 (916) 123-45-67", text.toString())

        // A leading 7 is taken as the country code, so four digits give only the prefix and the
        // area code.
        text.replace(0, text.length, "7916")
        watcher.afterTextChanged(text)
        assertEquals("+7 (916) ", text.toString())
    }
}
