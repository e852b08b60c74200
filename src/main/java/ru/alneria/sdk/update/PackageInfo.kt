/*
 * An immutable package state snapshot, read through Package.info. Only name and error lack
 * defaults, and the defaults describe an incomplete, not installed package.
 */
package ru.alneria.sdk.update

data class PackageInfo(
    val name: String,
    val installed: Boolean = false,
    val incomplete: Boolean = true,
    val preinstalled: Boolean = false,
    val compatible: Boolean = false,
    val hasUpdate: Boolean = false,
    val error: PackageInfoError?,
    val updateStatus: PackageUpdateStatus = PackageUpdateStatus.NOT_AVAILABLE,
    val finalSizeOnDisk: Long? = null,
    val currentSizeOnDisk: Long = 0L
) {
    companion object
}
