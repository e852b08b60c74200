package ru.alneria.sdk.routing

/**
 * Данные о транспорте в маршруте.
 */
data class PublicTransportInfo(

    /** Тип общественного транспорта. */
    val type: PublicTransportType = PublicTransportType.BUS,

    /** Список названий общественного транспорта. */
    val names: List<String>,

    /** Предлагаемые номера вагонов для посадки. */
    val suggestedCarNumbers: List<Int>,

    /** Текстовая рекомендация по посадке. */
    val boardingSuggest: String,
    /** Цвет транспорта. */
    val color: Int?,
    /** Логотип транспорта. */
    val routeLogo: String,
) {
    /**
     * The empty companion lets extension functions be declared on PublicTransportInfo itself, not
     * only on its instances.
     */
    companion object
}
