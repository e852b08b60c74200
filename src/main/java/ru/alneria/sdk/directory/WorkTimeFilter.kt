/*
 * Holds exactly one of two filter variants, a WeekTime or an IsOpenNow, tagged by a byte index.
 * The two public constructors fix the tag together with the value, so the value's runtime type
 * always matches the tag. The match method, the getAs accessors and the is-properties all branch
 * on that tag.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

public class WorkTimeFilter {

    /**
     * Variant tag: 0 means WeekTime and 1 means IsOpenNow. Equality and hashing both include it.
     */
    private val index: Byte
    public val value: Any

    private constructor(
        value: Any,
        id: Byte
    ) {
        this.value = value
        this.index = id
    }

    public val isWorkTime: Boolean
        get() {
            return this.index == 0.toByte()
        }

    public constructor(workTime: WeekTime) : this(
        workTime,
        0
    )

    public val isIsOpenNow: Boolean
        get() {
            return this.index == 1.toByte()
        }

    public constructor(isOpenNow: IsOpenNow) : this(
        isOpenNow,
        1
    )

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is WorkTimeFilter)
            return false
        return this.index == other.index &&
            this.value == other.value
    }

    public fun <T> match(
        workTime: (WeekTime) -> T,
        isOpenNow: (IsOpenNow) -> T
    ): T {
        // Calls only the handler for the stored variant and returns that handler's result.
        return when (this.index) {
            0.toByte() -> {
                workTime(
                    (this.value as WeekTime)
                )
            }
            1.toByte() -> {
                isOpenNow(
                    (this.value as IsOpenNow)
                )
            }
            else -> {
                // The public constructors set only tag 0 or 1, so this branch cannot be reached
                // through them.
                throw RuntimeException("Invalid variant index")
            }
        }
    }

    public fun getAsWorkTime(): WeekTime? {
        if (this.index == 0.toByte()) {
            return (this.value as WeekTime)
        } else {
            return null
        }
    }

    public fun getAsIsOpenNow(): IsOpenNow? {
        if (this.index == 1.toByte()) {
            return (this.value as IsOpenNow)
        } else {
            return null
        }
    }

    override fun hashCode(): Int {
        // The Byte tag is widened to Int before multiplying. For example, tag 1 with a value hash
        // of 5 gives 1*31+5 = 36.
        return this.index * 31 + this.value.hashCode()
    }

    override fun toString(): String {
        return "WorkTimeFilter(" + this.value + ")"
    }

    public companion object

}
