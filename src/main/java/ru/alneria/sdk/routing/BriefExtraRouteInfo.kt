package ru.alneria.sdk.routing

/**
 * Краткая дополнительная информация о маршруте.
 */
public class BriefExtraRouteInfo {
/**
 * Информация о маршруте для велосипеда.
 */
public constructor(bicycle: BicycleBriefRouteInfo) : this(bicycle, 0)

/**
 * Информация о маршруте для автомобиля.
 */
public constructor(car: CarBriefRouteInfo) : this(car, 1)

/**
 * Информация о маршруте для пешехода.
 */
public constructor(pedestrian: PedestrianBriefRouteInfo) : this(pedestrian, 2)

/**
 * Информация о маршруте для общественного транспорта.
 */
public constructor(publicTransport: PublicBriefRouteInfo) : this(publicTransport, 3)

/**
 * Информация о маршруте для самоката.
 */
public constructor(scooter: ScooterBriefRouteInfo) : this(scooter, 4)

/**
 * Index tags which type value holds: 0 bicycle, 1 car, 2 pedestrian, 3 public transport, 4
 * scooter. Only the public constructors set it, so the casts below always match.
 */
private constructor(value: Any, index: Byte) {
this.value =value
this.index = index
}

private val index: Byte
public val value: Any
public override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is BriefExtraRouteInfo) return false
// Compare the index first, so values under different variants never count as equal.
if (index != other.index) return false
if (value != other.value) return false
return true
}

/**
 * This returns null instead of throwing when another variant is held.
 */
public val asBicycle: BicycleBriefRouteInfo?
get() {
if (index == 0.toByte()) return value as BicycleBriefRouteInfo
return null
}

public val asCar: CarBriefRouteInfo?
get() {
if (index == 1.toByte()) return value as CarBriefRouteInfo
return null
}

public val asPedestrian: PedestrianBriefRouteInfo?
get() {
if (index == 2.toByte()) return value as PedestrianBriefRouteInfo
return null
}

public val asPublicTransport: PublicBriefRouteInfo?
get() {
if (index == 3.toByte()) return value as PublicBriefRouteInfo
return null
}

public val asScooter: ScooterBriefRouteInfo?
get() {
if (index == 4.toByte()) return value as ScooterBriefRouteInfo
return null
}

public override fun hashCode(): Int {
// The hash is index times 31 plus the value's hash. For example, index 2 with a value hash of 10
// gives 72.
var result = index * 31
result += value.hashCode()
return result
}

/**
 * Проверяет, относится ли информация о маршруте к велосипеду.
 */
public val isBicycle: Boolean
get() {
return index == 0.toByte()
}

/**
 * Проверяет, относится ли информация о маршруте к автомобилю.
 */
public val isCar: Boolean
get() {
return index == 1.toByte()
}

/**
 * Проверяет, относится ли информация о маршруте к пешеходу.
 */
public val isPedestrian: Boolean
get() {
return index == 2.toByte()
}

/**
 * Проверяет, относится ли информация о маршруте к общественному транспорту.
 */
public val isPublicTransport: Boolean
get() {
return index == 3.toByte()
}

/**
 * Проверяет, относится ли информация о маршруте к самокату.
 */
public val isScooter: Boolean
get() {
return index == 4.toByte()
}

public fun <T> match(bicycle: (BicycleBriefRouteInfo) -> T, car: (CarBriefRouteInfo) -> T, pedestrian: (PedestrianBriefRouteInfo) -> T, publicTransport: (PublicBriefRouteInfo) -> T, scooter: (ScooterBriefRouteInfo) -> T): T {
if (index == 0.toByte()) return bicycle(value as BicycleBriefRouteInfo)
if (index == 1.toByte()) return car(value as CarBriefRouteInfo)
if (index == 2.toByte()) return pedestrian(value as PedestrianBriefRouteInfo)
if (index == 3.toByte()) return publicTransport(value as PublicBriefRouteInfo)
if (index == 4.toByte()) return scooter(value as ScooterBriefRouteInfo)
// This is reached only for an index outside 0..4, which no public constructor produces.
throw RuntimeException("Invalid variant index")
}

public override fun toString(): String {
return buildString {
append("BriefExtraRouteInfo(")
// Only the value is printed. The variant index is left out.
append(value)
append(")")
}
}

public companion object {

}
}
