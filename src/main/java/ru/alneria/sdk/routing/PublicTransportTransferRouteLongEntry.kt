package ru.alneria.sdk.routing

/**
 * A PublicTransportTransferRouteLongEntry is a public transport transfer with start of the section and length.
 */
public data class PublicTransportTransferRouteLongEntry(
    val point: RoutePoint, // Start of public transport transfer section.
    val length: RouteDistance, // Public transport transfer section length.
    val value: PublicTransportTransfer, // PublicTransportTransfer object.
) {
    /**
     * Empty companion object, so other code can declare extensions on
     * PublicTransportTransferRouteLongEntry.Companion.
     */
    public companion object
}
