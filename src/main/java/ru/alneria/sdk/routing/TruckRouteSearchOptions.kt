/*
 * Groups truck routing limits with the car options they build on; every field except car has a
 * default (null sizes and masses, false cargo flags, no passes), so callers set only what applies.
 */
package ru.alneria.sdk.routing

/**
 *  Options used for truck routing.
 *
 */

data class TruckRouteSearchOptions(
    val car: CarRouteSearchOptions,
    val truckLength: Int? = null,
    val truckHeight: Int? = null,
    val truckWidth: Int? = null,
    val actualMass: Int? = null,
    val maxPermittedMass: Int? = null,
    val axleLoad: Int? = null,
    val dangerousCargo: Boolean = false,
    val explosiveCargo: Boolean = false,
    val passIds: Set<TruckPassZonePassId> = emptySet(),
    val fallbackOnCar: Boolean = false){

    companion object
}
