package ru.alneria.sdk.routing

data class PublicRoutePart(
        /** Список транспортов */
        val transports: List<PublicTransportInfo>,
        /** Список промежуточных остановок */
        val intermediateStops: List<PublicTransportStop>
) {
    /**
     * Empty companion so extension members can be declared on the type itself.
     */
    companion object
}
