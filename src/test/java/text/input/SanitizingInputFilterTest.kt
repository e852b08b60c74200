package text.input

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SanitizingInputFilterTest {
    @Test
    fun emojiAndSymbolsAreDroppedFromTypedText() {
        val typed = "Анна \uD83D\uDE00 ☺ +7-916"
        assertEquals("Анна   +7-916", SanitizingInputFilter().filter(typed, 0, typed.length, null, 0, 0))
    }
}
