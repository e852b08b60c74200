/*
 * Parses the extended timestamp extra field (header id 0x5455) into the three time refs, in
 * milliseconds; other header ids are ignored and leave input unread.
 */
package zip.extra

import java.io.IOException
import okio.BufferedSource
import kotlin.jvm.internal.Ref

class ExtendedTimestampParser(
    val input: BufferedSource,
    val modifiedTime: Ref.ObjectRef<Long>,
    val accessTime: Ref.ObjectRef<Long>,
    val createTime: Ref.ObjectRef<Long>
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 0x5455) {
            if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
            // Bits 0, 1 and 2 of the flags mark the modified, access and create times as present.
            val flags = input.readByte().toInt()
            // readByte is signed, but only the low three bits are tested, so a flag byte of 0x87
            // reads as -121 and still tests as 7.
            var condition = flags and 0x01 == 0x01
            // The needed length is the flag byte plus 4 per present time: flags 0x05 give 1 + 4 +
            // 4 = 9, so a dataSize of 8 throws before any time is read.
            var stringLength = when (condition) {
                true -> 4 + 1
                false -> 1
            }
            condition = flags and 0x02 == 0x02
            stringLength += when (condition) {
                true -> 4
                false -> 0
            }
            condition = (flags and 0x04 == 0x04)
            stringLength += when (condition) {
                true -> 4
                false -> 0
            }
            if (dataSize < stringLength) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            condition = (flags and 0x01 == 0x01)
            if (condition) {
                // The Int seconds are widened to Long by the multiplication, so 2,000,000,000
                // becomes 2,000,000,000,000 ms without Int overflow.
                modifiedTime.element = input.readIntLe() * 1000L
            }
            condition = (flags and 0x02 == 0x02)
            if (condition) {
                accessTime.element = input.readIntLe() * 1000L
            }
            condition = (flags and 0x04 == 0x04)
            if (condition) {
                createTime.element = input.readIntLe() * 1000L
            }
        }
    }
}
