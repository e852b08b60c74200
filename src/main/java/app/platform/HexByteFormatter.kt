/*
 * Formats a number as two lowercase hex digits of its low byte, so 300 becomes "2c" and -1 becomes
 * "ff".
 */
package app.platform

import kotlin.jvm.internal.Lambda

class HexByteFormatter(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(value: Any?): Any = String.format("%02x", (value as Number).toByte())

    companion object {
        val HEX_FORMATTER = HexByteFormatter(1)
    }
}
