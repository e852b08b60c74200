package ru.alneria.sdk.routing

data class PublicBriefRouteInfo(
        /** Список информации о транспорте */
        val publicTransportInfos: List<PublicBriefRouteTransportInfo>
) {
    /**
     * Empty companion so extension members can be declared on the type itself.
     */
    companion object
}
