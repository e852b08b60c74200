package app.util

/** List helpers of the request classes. */
object ListUtils {
    /** The items as a list of their own (an empty one for none). */
    @JvmStatic
    fun <T> convertList(items: List<T>?): List<T> = items?.toList().orEmpty()
}
