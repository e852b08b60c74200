/*
 * Tests formatDuration, buildText and htmlToSpannable under Robolectric, which supplies the
 * Android text classes. Fractional seconds are dropped: 125.7 gives 2 minutes 5 seconds, "2:05",
 * and 9 gives "0:09". Colour spans are read at two positions: the last character for the inner
 * element's colour, the first character for the outer colour alone.
 */
package app.common

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextFormattingTest {
    @Test
    fun durationsShowMinutesAndTwoDigitSeconds() {
        assertEquals("2:05", 125.7f.formatDuration())
        assertEquals("0:09", 9f.formatDuration())
    }

    @Test
    fun elementsKeepTheirOrderAndTheInnerColourWinsOverTheOuter() {
        val text = buildText("Открыто") {
            textColor = Color.RED
            appendText(" до ")
            appendElement("21:00") { textColor = Color.GREEN }
        }
        assertEquals("Открыто до 21:00", text.toString())
        // The last character lies under both the outer red span and the inner green one; last()
        // must be the green one, so the order of the spans matters.
        val colours = text.getSpans(text.length - 1, text.length, ForegroundColorSpan::class.java)
        assertEquals(Color.GREEN, colours.last().foregroundColor)
        val first = text.getSpans(0, 1, ForegroundColorSpan::class.java)
        assertEquals(listOf(Color.RED), first.map { it.foregroundColor })
    }

    @Test
    fun htmlParagraphGapsShrinkAndTheTrailingGapIsCut() {
        val text = "<p>Первый</p><p>Второй</p>".htmlToSpannable() as Spanned
        assertEquals("Первый\n\nВторой", text.toString())
        // single() requires exactly one RelativeSizeSpan. Only the gap between the paragraphs is
        // shrunk, and nothing follows Второй.
        val shrunk = text.getSpans(0, text.length, RelativeSizeSpan::class.java).single()
        // The span starts right after the first newline, that is, on the second of the two line
        // breaks.
        assertEquals(text.indexOf("\n") + 1, text.getSpanStart(shrunk))
    }
}
