/*
 * Stateless marker value: every instance equals every other, hashes identically and prints the
 * same text.
 */
package ru.alneria.sdk

class SystemCertificate {
    companion object;

    override fun equals(other: Any?) : Boolean {
        return other is SystemCertificate
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode();
    }

    override fun toString(): String {
        return "SystemCertificate()";
    }
}
