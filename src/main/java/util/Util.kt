package util

/** Small helpers of the image loader. */
object Util {
    /** The hexadecimal digits, for writing bytes as text. */
    @JvmField
    val hexChars = "0123456789abcdef".toCharArray()
}
