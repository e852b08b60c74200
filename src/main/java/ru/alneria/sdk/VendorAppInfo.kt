/*
 * Immutable name and version pair, with equality and hashing generated by the data class.
 */
package ru.alneria.sdk

public data class VendorAppInfo(
    val name: String,
    val version: String
) {
    companion object;

    public override fun toString(): String {
        return "VendorAppInfo(name=${this.name}, version=${this.version})";
    }
}
