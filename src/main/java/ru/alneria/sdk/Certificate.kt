/*
 * Holds one of three certificate sources (system, file path or asset path) as a tagged union,
 * where the private byte index records which kind was wrapped and each public constructor fixes
 * it. The is and as properties and match all dispatch on that index, and equality and hashing
 * include it.
 */
package ru.alneria.sdk

class Certificate private constructor(
        val value: Any?,
        // Номер варианта: 0 — системный, 1 — из файла, 2 — из assets
        private val index: Byte
) {
    companion object {}

    constructor(system: SystemCertificate) : this(system, 0)

    constructor(fromFile: CertificateFromFile) : this(fromFile, 1)

    constructor(fromAsset: CertificateFromAsset) : this(fromAsset, 2)

    val isSystem: Boolean
        get() = index == 0.toByte()

    val isFromFile: Boolean
        get() = index == 1.toByte()

    val isFromAsset: Boolean
        get() = index == 2.toByte()

    val asSystem: SystemCertificate?
        get() = if (index == 0.toByte()) value as SystemCertificate? else null

    val asFromFile: CertificateFromFile?
        get() = if (index == 1.toByte()) value as CertificateFromFile? else null

    val asFromAsset: CertificateFromAsset?
        get() = if (index == 2.toByte()) value as CertificateFromAsset? else null

    fun <T> match(
            system: (SystemCertificate) -> T,
            fromFile: (CertificateFromFile) -> T,
            fromAsset: (CertificateFromAsset) -> T
    ): T {
        // The public constructors set only 0, 1 or 2, so the else branch is not reached through
        // them.
        return when (index.toInt()) {
            0 -> system(value as SystemCertificate)
            1 -> fromFile(value as CertificateFromFile)
            2 -> fromAsset(value as CertificateFromAsset)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Certificate) {
            return false
        }
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // For example, an asset variant (index 2) hashes to 62 plus its payload's hash, while a
        // system variant hashes to its payload's hash alone.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Certificate($value)"
    }
}
