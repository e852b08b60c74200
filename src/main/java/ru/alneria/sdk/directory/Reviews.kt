package ru.alneria.sdk.directory

/**
 * Details with rating and rating count.
 */
data class Reviews(
    val rating: Float,
    val count: Int,
) {
    /**
     * Empty companion, so extension members can be declared on Reviews.Companion.
     */
    companion object
}
