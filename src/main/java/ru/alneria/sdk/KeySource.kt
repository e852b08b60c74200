/*
 * Holds exactly one key source: an asset, a file or a string. The constructor that ran records
 * which one in a byte index. The as* getters return the value only when the index matches and null
 * otherwise. match calls just the one lambda for the stored variant.
 */
package ru.alneria.sdk

/**
 * Key configuration
 */
class KeySource
{
    // The three constructors set only 0 for asset, 1 for file or 2 for string, and equals and
    // hashCode both include it.
    @PublishedApi internal val index: Byte
    val value: Any?

    constructor(value: KeyFromAsset)
    {
        this.index = 0
        this.value = value
    }

    val asFromAsset: KeyFromAsset? get() = if (this.index == 0.toByte()) this.value as KeyFromAsset else null

    val isFromAsset: Boolean get() = this.index == 0.toByte()

    constructor(value: KeyFromFile)
    {
        this.index = 1
        this.value = value
    }

    val asFromFile: KeyFromFile? get() = if (this.index == 1.toByte()) this.value as KeyFromFile else null

    val isFromFile: Boolean get() = this.index == 1.toByte()

    constructor(value: KeyFromString)
    {
        this.index = 2
        this.value = value
    }

    val asFromString: KeyFromString? get() = if (this.index == 2.toByte()) this.value as KeyFromString else null

    val isFromString: Boolean get() = this.index == 2.toByte()

    inline fun<T> match(
        fromAsset: (KeyFromAsset) -> T,
        fromFile: (KeyFromFile) -> T,
        fromString: (KeyFromString) -> T
    ) : T {
        return when(this.index) {

                0.toByte() -> {
                    fromAsset(this.value as KeyFromAsset)
                }
                1.toByte() -> {
                    fromFile(this.value as KeyFromFile)
                }
                2.toByte() -> {
                    fromString(this.value as KeyFromString)
                }
                else -> {
                    // No constructor sets another index, so this branch is reached only if index
                    // is altered some other way.
                    throw RuntimeException("Invalid variant index")
                }
            }
    }

    override fun equals(other: Any?): Boolean
    {
        when (other)
        {
            is KeySource -> return (this.index == other.index) && (this.value == other.value)
        }
        return false
    }

    override fun hashCode(): Int
    {
        // For example, a file source hashes to 1 * 31 plus its KeyFromFile's hash, and a null
        // value adds 0.
        return this.index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String
    {
        return "KeySource($value)"
    }

    companion object {
    }
}
