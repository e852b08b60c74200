/*
 * Holds one review's fields, with equality and hashing over uuid, itemId, rating, name and text.
 */
package app.itemdetails

/**
 * feedbackId is left out of equals, hashCode and toString, so two stubs that differ only in it are
 * equal.
 */
class ReviewStub(rating: Int, itemId: Long, uuid: String, name: String, text: String, val feedbackId: Long? = null) {

    val uuid: String = uuid
    val itemId: Long = itemId
    val rating: Int = rating
    val name: String = name
    val text: String = text

    override fun hashCode(): Int {
        // Combines the fields in order with multiplier 31. itemId first folds its high half into
        // its low half, so ids 1 and 0x1_0000_0000 both contribute 1.
        var combined = uuid.hashCode() * 31
        var itemId1 = itemId
        itemId1 = itemId1 xor (itemId1 ushr 32)
        combined += itemId1.toInt()
        combined *= 31
        combined += rating
        combined *= 31
        combined += name.hashCode()
        combined *= 31
        combined += text.hashCode()
        return combined
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewStub) return false
        if (uuid != other.uuid) return false
        if (itemId != other.itemId) return false
        if (rating != other.rating) return false
        if (name != other.name) return false
        if (text != other.text) return false
        return true
    }

    override fun toString(): String {
        return "ReviewStub(uuid=$uuid, itemId=$itemId, rating=$rating, name=$name, text=$text)"
    }


}
