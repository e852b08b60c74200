package ru.alneria.sdk

/**
 * This is a tagged union: index picks the variant and value holds its payload.
 */
public class VendorConfig
private constructor(
    val value: Any?,
    private val index: Byte,
) {
    // Each as* accessor returns null when another variant is held.
    val asFromAsset: VendorConfigFromAsset? get() = value as? VendorConfigFromAsset;

    val asFromFile: VendorConfigFromFile? get() = value as? VendorConfigFromFile;

    val asFromString: VendorConfigFromString? get() = value as? VendorConfigFromString;

    /** Возвращает true, если значение имеет тип VendorConfig.FROM_ASSET и false - в противном случае. */
    val isFromAsset: Boolean get() = index == 1.toByte();

    /** Возвращает true, если значение имеет тип VendorConfig.FROM_FILE и false - в противном случае. */
    val isFromFile: Boolean get() = index == 2.toByte();

    /** Возвращает true, если значение имеет тип VendorConfig.FROM_STRING и false - в противном случае. */
    val isFromString: Boolean get() = index == 3.toByte();

    /** Возвращает true, если значение имеет тип VendorConfig.NONE и false - в противном случае. */
    val isNone: Boolean get() = index == 0.toByte();

    // NONE stores Unit rather than null, so these constructors never leave value null.
    public constructor() : this(Unit, 0.toByte());

    public constructor(value: VendorConfigFromAsset) : this(value, 1.toByte());

    public constructor(value: VendorConfigFromFile) : this(value, 2.toByte());

    public constructor(value: VendorConfigFromString) : this(value, 3.toByte());

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true;

        if (other !is VendorConfig) return false;

        // Different tags are never equal, whatever the payloads.
        if (this.index != other.index) {
            return false;
        }

        return this.value == other.value;
    }

    public override fun hashCode(): Int {
        // Example: a FROM_FILE config hashes to 2*31 = 62 plus the payload's hash.
        var hash = index * 31;
        hash = hash + (value?.hashCode() ?: 0);

        return hash;
    }

    public override fun toString(): String {
        // The variant is not named, so NONE prints VendorConfig(kotlin.Unit).
        return "VendorConfig(${this.value})";
    }

    companion object;

    public fun <T> match(
        none: () -> T,
        fromAsset: (VendorConfigFromAsset) -> T,
        fromFile: (VendorConfigFromFile) -> T,
        fromString: (VendorConfigFromString) -> T
    ): T {
        // The casts hold because each index is set only by the constructor taking that payload
        // type.
        return when (index) {
            0.toByte() -> none();
            1.toByte() -> fromAsset(value as VendorConfigFromAsset);
            2.toByte() -> fromFile(value as VendorConfigFromFile);
            3.toByte() -> fromString(value as VendorConfigFromString);
            else -> throw RuntimeException("Invalid variant index");
        }
    }
}
