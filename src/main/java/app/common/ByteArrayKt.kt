/*
 * Byte-range helpers: a bytewise comparison and an offset and count bounds check.
 */
package app.common

internal fun contentEquals(
    a: ByteArray,
    offset: Int,
    otherOffset: Int,
    b: ByteArray,
    byteCount: Int
): Boolean {
    repeat(byteCount) { index ->
        if (a[index + offset] != b[index + otherOffset]) {
            return false
        }
    }

    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // The OR is negative if either value is; size=10, offset=4, byteCount=7 fails since 6 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
