/*
 * Taxi route search settings, carrying car search options as their only field.
 */
package ru.alneria.sdk.routing

data class TaxiRouteSearchOptions(
    val car: CarRouteSearchOptions
) {
    companion object
}
