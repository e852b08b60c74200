/*
 * Error content for StateSection's error state, compared by value so equal errors match in equals
 * and in hash lookups.
 */
package app.items

class StateError(
    val title: String?,
    val imageRes: Int?,
    val message: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateError) return false
        return imageRes == other.imageRes && title == other.title && message == other.message
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an error with all three fields null hashes to 0.
        var result = imageRes?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StateError(imageRes=$imageRes, title=$title, message=$message)"
}
