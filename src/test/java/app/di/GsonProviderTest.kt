/*
 * Checks the Gson that GsonProvider builds. A field marked ExcludeSerialization is left out of the
 * JSON written. A field marked ExcludeDeserialization keeps its default when JSON is read. Dates
 * from the shop are parsed as well.
 */
package app.di

import com.google.gson.Gson
import com.quarovex.data.api.base.ExcludeDeserialization
import com.quarovex.data.api.base.ExcludeSerialization
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API's Gson, as the component's network provider builds it. */
class GsonProviderTest {
    class Line(@ExcludeSerialization val shown: String = "local", @ExcludeDeserialization val sent: String = "mine", val id: Int = 0, val date: Date? = null)

    private val gson = GsonProvider(null, 0).get() as Gson

    @Test
    fun leavesOutWhatIsNotSentOrNotReadAndReadsTheShopsDates() {
        // The date is null and is absent from the output, so null fields are not written.
        assertEquals("{\"sent\":\"mine\",\"id\":0}", gson.toJson(Line()))
        val read = gson.fromJson("{\"shown\":\"s\",\"sent\":\"theirs\",\"id\":7,\"date\":\"2024-03-01T10:00:00Z\"}", Line::class.java)
        assertEquals(listOf("s", "mine", 7), listOf(read.shown, read.sent, read.id))
        // The expected milliseconds mean the trailing Z is read as UTC rather than as the device's
        // time zone.
        assertEquals(1709287200000L, read.date!!.time)
    }
}
