/*
 * Holds one of seven transport-specific option objects, tagged by a private byte index from 0 to 6
 * that each public constructor fixes. Callers either handle every variant through match, or test
 * for one variant with the is properties and read it with the as properties, which return null for
 * other variants. Equality and hashing use both the tag and the wrapped object.
 */
package ru.alneria.sdk.routing

/**
 * All available options to search for a route.
 */
class RouteSearchOptions private constructor(val value: Any?, private val index: Byte) {
    /**
     * Bicycle route options
     */
    constructor(bicycle: BicycleRouteSearchOptions) : this(bicycle, 0)

    /**
     * Car route options
     */
    constructor(car: CarRouteSearchOptions) : this(car, 1)

    /**
     * Pedestrian route options
     */
    constructor(pedestrian: PedestrianRouteSearchOptions) : this(pedestrian, 2)

    /**
     * Public transport route options
     */
    constructor(publicTransport: PublicTransportRouteSearchOptions) : this(publicTransport, 3)

    /**
     * Scooter route options
     */
    constructor(scooter: ScooterRouteSearchOptions) : this(scooter, 4)

    /**
     * Taxi route options
     */
    constructor(taxi: TaxiRouteSearchOptions) : this(taxi, 5)

    /**
     * Truck route options
     */
    constructor(truck: TruckRouteSearchOptions) : this(truck, 6)

    /**
     * Calls only the lambda for the stored variant and returns its result. Each cast matches the
     * type the tagging constructor accepted. The else branch is reached only if index falls
     * outside 0..6, which the public constructors never produce.
     */
    fun<T> match(
        bicycle: (BicycleRouteSearchOptions) -> T,
        car: (CarRouteSearchOptions) -> T,
        pedestrian: (PedestrianRouteSearchOptions) -> T,
        publicTransport: (PublicTransportRouteSearchOptions) -> T,
        scooter: (ScooterRouteSearchOptions) -> T,
        taxi: (TaxiRouteSearchOptions) -> T,
        truck: (TruckRouteSearchOptions) -> T,
    ): T = when(index.toInt()) {
        0 -> bicycle(value as BicycleRouteSearchOptions)
        1 -> car(value as CarRouteSearchOptions)
        2 -> pedestrian(value as PedestrianRouteSearchOptions)
        3 -> publicTransport(value as PublicTransportRouteSearchOptions)
        4 -> scooter(value as ScooterRouteSearchOptions)
        5 -> taxi(value as TaxiRouteSearchOptions)
        6 -> truck(value as TruckRouteSearchOptions)
        else -> throw RuntimeException("Invalid variant index")
    }

    /**
     * Each check compares the tag alone, so exactly one of these seven is true for any instance.
     */
    val isBicycle: Boolean
        get() = index.toInt() == 0
    val isCar: Boolean
        get() = index.toInt() == 1
    val isPedestrian: Boolean
        get() = index.toInt() == 2
    val isPublicTransport: Boolean
        get() = index.toInt() == 3
    val isScooter: Boolean
        get() = index.toInt() == 4
    val isTaxi: Boolean
        get() = index.toInt() == 5
    val isTruck: Boolean
        get() = index.toInt() == 6

    /**
     * Returns the wrapped object when the tag matches, otherwise null. For example, a value built
     * from CarRouteSearchOptions gives a non-null asCar and a null asTruck.
     */
    val asBicycle: BicycleRouteSearchOptions?
        get() = if (index.toInt() == 0) value as BicycleRouteSearchOptions? else null
    val asCar: CarRouteSearchOptions?
        get() = if (index.toInt() == 1) value as CarRouteSearchOptions? else null
    val asPedestrian: PedestrianRouteSearchOptions?
        get() = if (index.toInt() == 2) value as PedestrianRouteSearchOptions? else null
    val asPublicTransport: PublicTransportRouteSearchOptions?
        get() = if (index.toInt() == 3) value as PublicTransportRouteSearchOptions? else null
    val asScooter: ScooterRouteSearchOptions?
        get() = if (index.toInt() == 4) value as ScooterRouteSearchOptions? else null
    val asTaxi: TaxiRouteSearchOptions?
        get() = if (index.toInt() == 5) value as TaxiRouteSearchOptions? else null
    val asTruck: TruckRouteSearchOptions?
        get() = if (index.toInt() == 6) value as TruckRouteSearchOptions? else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteSearchOptions) return false
        // Comparing index as well as value keeps two variants apart even if their wrapped objects
        // compare equal.
        return index == other.index && value == other.value
    }

    /**
     * Example: a car variant (index 1) whose value hashes to 10 gives 1 * 31 + 10 = 41.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "RouteSearchOptions($value)"

    companion object
}
