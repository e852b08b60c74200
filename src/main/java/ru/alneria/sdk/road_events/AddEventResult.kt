/*
 * Holds either a RoadEvent or an AddEventError, tagged by a private index of 0 for the event and 1
 * for the error. The constructor used fixes the variant, and the typed accessors and match read
 * the value back through that tag.
 */
package ru.alneria.sdk.road_events

class AddEventResult {
    constructor(error: AddEventError) {
        this.index = 1.toByte()
        this.value = error
    }
    constructor(event: RoadEvent) {
        this.index = 0.toByte()
        this.value = event
    }
    val value: Any
    private val index: Byte

    val isEvent: Boolean
        get() = index == 0.toByte()

    val asEvent: RoadEvent?
        get() = if (index == 0.toByte()) value as RoadEvent else null

    val isError: Boolean
        get() = index == 1.toByte()

    val asError: AddEventError?
        get() = if (index == 1.toByte()) value as AddEventError else null

    /**
    * Match value
    */
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    fun <T> match(event: (event: RoadEvent) -> T, error: (error: AddEventError) -> T): T {
        // The constructors only ever set index to 0 or 1, and it is private and immutable, so they
        // cannot produce a value that reaches the else branch.
        when (index) {
            0.toByte() -> {
                return event(value as RoadEvent)
            }
            1.toByte() -> {
                return error(value as AddEventError)
            }
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AddEventResult) {
            return false
        }

        return this.index == other.index && this.value == other.value
    }

    override fun hashCode(): Int {
        // Mixing the tag into the hash means an event and an error whose values hash alike still
        // hash differently; for example, index 1 with value hash 5 gives 31 * 1 + 5 = 36.
        var result = index.toInt()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddEventResult($value)"
    }

    companion object {
    }
}
