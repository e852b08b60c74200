/*
 * Holds a transfer's start and finish point names and its route parts.
 */
package ru.alneria.sdk.routing

public data class PublicTransportTransfer(
    public val startPointName: String,
    public val finishPointName: String,
    public val routeParts: List<PublicRoutePart>
) {
    public companion object {}
}
