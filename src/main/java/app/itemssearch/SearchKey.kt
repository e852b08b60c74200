/*
 * Value key pairing a nullable query and type; equals and hashCode both use the two fields, so
 * keys with equal fields, nulls included, match in hash maps and sets.
 */
package app.itemssearch

class SearchKey(
    val query: String?,
    val type: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchKey) return false

        if (query != other.query) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Search(query=$query, type=$type)"
    }
}
