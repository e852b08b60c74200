package app.util

/** List helpers of the request classes. */
object ListUtils {
    /** The items as a list of their own (an empty one for none). */
    @JvmStatic
    fun <T> convertList(items: List<T>?): List<T> = items?.toList().orEmpty()

    /** The first of the items, or null for none. */
    @JvmStatic
    fun <T> firstOrNull(items: List<T>?): T? = items?.firstOrNull()

    /** The items in an ArrayList of their own. */
    @JvmStatic
    fun <T> toArrayList(items: List<T>): ArrayList<T> = ArrayList(items)
}
