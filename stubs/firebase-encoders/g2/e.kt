// Stand-in for Firebase's JSON encoder under its R8 name (not served): h() writes a value as JSON to
// the writer b, j() ends the document.
package g2

import java.io.Writer
import org.json.JSONObject

class e(writer: Writer, objectEncoders: Any?, valueEncoders: Any?, fallback: Any?, ignoreNulls: Boolean) {
    @JvmField val b: Writer = writer

    fun h(value: Any?): e {
        b.write(JSONObject.wrap(value)?.toString() ?: "null")
        return this
    }

    fun j() {
        b.flush()
    }
}
