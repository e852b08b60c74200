package ru.alneria.sdk.routing

/**
 * Type defaults to BUS; because it comes first, leaving it out requires named arguments.
 */
data class PublicBriefRouteTransportInfo(
        /** Тип транспорта */
        val type: PublicTransportType = PublicTransportType.BUS,
        /** Список номеров маршрута */
        val names: List<String>,
        /** Цвет */
        val color: Int?,
        /** Логотип маршрута */
        val routeLogo: String
) {
    companion object
}
