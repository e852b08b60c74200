/*
 * Reads the ZIP64 extra field (header id 0x0001) at most once, as tracked by zip64Seen, and fills
 * in the sizes and offset that the caller left at 0xffffffff; other ids are ignored.
 */
package zip.extra

import java.io.IOException
import okio.BufferedSource
import kotlin.jvm.internal.Ref

class Zip64ExtraParser(
    val zip64Seen: Ref.BooleanRef,
    val minimumLength: Long,
    val compressedSize: Ref.LongRef,
    val source: BufferedSource,
    val uncompressedSize: Ref.LongRef,
    val localHeaderOffset: Ref.LongRef
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 0x0001) {
            if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
            zip64Seen.element = true
            // A dataSize below minimumLength throws before any read. After that, only fields
            // holding the marker consume 8 bytes each, in the fixed order compressed,
            // uncompressed, offset: if only the offset is 0xffffffff, the first 8 bytes go to it.
            if (dataSize < minimumLength) throw IOException("bad zip: zip64 extra too short")
            // 0xffffffff marks a value that is read from this extra field instead.
            compressedSize.element = if (compressedSize.element !=
                0xffffffffL
            ) {
                compressedSize.element
            } else {
                source.readLongLe()
            }
            uncompressedSize.element = if (uncompressedSize.element !=
                0xffffffffL
            ) {
                uncompressedSize.element
            } else {
                source.readLongLe()
            }
            localHeaderOffset.element = if (localHeaderOffset.element !=
                0xffffffffL
            ) {
                localHeaderOffset.element
            } else {
                source.readLongLe()
            }
        }
    }
}
