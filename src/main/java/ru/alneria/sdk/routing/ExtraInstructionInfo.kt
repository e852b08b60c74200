/*
 * Holds exactly one of seventeen maneuver payload types for bicycle, car, pedestrian and scooter
 * instructions, and tags it with a byte that records which type it is. Each public constructor
 * takes one payload and hands it, together with its own tag constant, to the private constructor,
 * so tag and payload are fixed together at creation and never change afterwards. Callers either
 * test the tag with an is-method and read the payload through the matching getAs-method, which
 * yields null for any other tag, or call match with one handler per type and get back whatever the
 * chosen handler returns. Equality and hashing take both the tag and the payload into account.
 */
package ru.alneria.sdk.routing

/**
 * Extra maneuver information.
 */
class ExtraInstructionInfo {

    /**
     * Constructor for BicycleInstructionStart type
     */
    @JvmOverloads constructor(bicycleStart: BicycleInstructionStart) : this(bicycleStart, BICYCLE_START_TYPE_INDEX)

    /**
     * Constructor for BicycleInstructionFinish type
     */
    @JvmOverloads constructor(bicycleFinish: BicycleInstructionFinish) : this(bicycleFinish, BICYCLE_FINISH_TYPE_INDEX)

    /**
     * Constructor for BicycleInstructionCrossroad type
     */
    @JvmOverloads constructor(bicycleCrossroad: BicycleInstructionCrossroad) : this(bicycleCrossroad, BICYCLE_CROSSROAD_TYPE_INDEX)

    /**
     * Constructor for CarInstructionStart type
     */
    @JvmOverloads constructor(carStart: CarInstructionStart) : this(carStart, CAR_START_TYPE_INDEX)

    /**
     * Constructor for CarInstructionFinish type
     */
    @JvmOverloads constructor(carFinish: CarInstructionFinish) : this(carFinish, CAR_FINISH_TYPE_INDEX)

    /**
     * Constructor for CarInstructionCrossroad type
     */
    @JvmOverloads constructor(carCrossroad: CarInstructionCrossroad) : this(carCrossroad, CAR_CROSSROAD_TYPE_INDEX)

    /**
     * Constructor for CarInstructionRoundabout type
     */
    @JvmOverloads constructor(carRoundabout: CarInstructionRoundabout) : this(carRoundabout, CAR_ROUNDABOUT_TYPE_INDEX)

    /**
     * Constructor for CarInstructionUTurn type
     */
    @JvmOverloads constructor(carUturn: CarInstructionUTurn) : this(carUturn, CAR_UTURN_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionStart type
     */
    @JvmOverloads constructor(pedestrianStart: PedestrianInstructionStart) : this(pedestrianStart, PEDESTRIAN_START_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionFinish type
     */
    @JvmOverloads constructor(pedestrianFinish: PedestrianInstructionFinish) : this(pedestrianFinish, PEDESTRIAN_FINISH_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionCrossroad type
     */
    @JvmOverloads constructor(pedestrianCrossroad: PedestrianInstructionCrossroad) : this(pedestrianCrossroad, PEDESTRIAN_CROSSROAD_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionIndoorFloorChange type
     */
    @JvmOverloads constructor(pedestrianIndoorFloorChange: PedestrianInstructionIndoorFloorChange) : this(pedestrianIndoorFloorChange, PEDESTRIAN_INDOOR_FLOOR_CHANGE_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionIndoorEnter type
     */
    @JvmOverloads constructor(pedestrianIndoorEnter: PedestrianInstructionIndoorEnter) : this(pedestrianIndoorEnter, PEDESTRIAN_INDOOR_ENTER_TYPE_INDEX)

    /**
     * Constructor for PedestrianInstructionIndoorExit type
     */
    @JvmOverloads constructor(pedestrianIndoorExit: PedestrianInstructionIndoorExit) : this(pedestrianIndoorExit, PEDESTRIAN_INDOOR_EXIT_TYPE_INDEX)

    /**
     * Constructor for ScooterInstructionStart type
     */
    @JvmOverloads constructor(scooterStart: ScooterInstructionStart) : this(scooterStart, SCOOTER_START_TYPE_INDEX)

    /**
     * Constructor for ScooterInstructionFinish type
     */
    @JvmOverloads constructor(scooterFinish: ScooterInstructionFinish) : this(scooterFinish, SCOOTER_FINISH_TYPE_INDEX)

    /**
     * Constructor for ScooterInstructionCrossroad type
     */
    @JvmOverloads constructor(scooterCrossroad: ScooterInstructionCrossroad) : this(scooterCrossroad, SCOOTER_CROSSROAD_TYPE_INDEX)

    /**
     * Tag naming the payload's type; it holds one of the seventeen companion constants 0 to 16,
     * and every is-method, getAs-method and match branch reads it rather than inspecting the
     * payload's runtime class.
     */
    private val index: Byte
    /**
     * Payload stored as Any?, so reading it directly gives no type; the getAs-methods and match
     * narrow it using index. Although it is typed nullable, the public constructors all take
     * non-nullable parameters.
     */
    val value: Any?

    private constructor(value: Any?, index: Byte) {
        // Reached only through the public single-argument constructors, each of which passes its
        // own constant, which keeps index and the payload's type in step; nothing else assigns
        // either field.
        this.value = value
        this.index = index
    }

    /**
     * Compares only the tag, so it is true exactly for instances built with the
     * BicycleInstructionStart constructor (index 0).
     */
    fun isBicycleStart(): Boolean {
        return index == BICYCLE_START_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type BicycleInstructionStart.
     */
    @JvmOverloads fun getAsBicycleStart(): BicycleInstructionStart? {
        // The tag check comes before the cast, so calling this on another variant returns null
        // instead of throwing ClassCastException; for example, an instance made from a
        // CarInstructionStart has index 3, fails the test against 0, and yields null.
        return if (index == BICYCLE_START_TYPE_INDEX) {
            // Casting to the nullable type cannot fail here because the only constructor that sets
            // index 0 accepts just a BicycleInstructionStart.
            value as BicycleInstructionStart?
        } else {
            // Since the public constructors never store null, a null result from any getAs-method
            // means the instance holds a different variant.
            null
        }
    }

    /**
     * True only for index 1, set by the BicycleInstructionFinish constructor.
     */
    fun isBicycleFinish(): Boolean {
        return index == BICYCLE_FINISH_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type BicycleInstructionFinish.
     */
    @JvmOverloads fun getAsBicycleFinish(): BicycleInstructionFinish? {
        return if (index == BICYCLE_FINISH_TYPE_INDEX) {
            value as BicycleInstructionFinish?
        } else {
            null
        }
    }

    /**
     * True only for index 2, the last of the three bicycle tags.
     */
    fun isBicycleCrossroad(): Boolean {
        return index == BICYCLE_CROSSROAD_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type BicycleInstructionCrossroad.
     */
    @JvmOverloads fun getAsBicycleCrossroad(): BicycleInstructionCrossroad? {
        return if (index == BICYCLE_CROSSROAD_TYPE_INDEX) {
            value as BicycleInstructionCrossroad?
        } else {
            null
        }
    }

    /**
     * Index 3, the first of the five car tags, which run from 3 to 7.
     */
    fun isCarStart(): Boolean {
        return index == CAR_START_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type CarInstructionStart.
     */
    @JvmOverloads fun getAsCarStart(): CarInstructionStart? {
        return if (index == CAR_START_TYPE_INDEX) {
            value as CarInstructionStart?
        } else {
            null
        }
    }

    fun isCarFinish(): Boolean {
        return index == CAR_FINISH_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type CarInstructionFinish.
     */
    @JvmOverloads fun getAsCarFinish(): CarInstructionFinish? {
        return if (index == CAR_FINISH_TYPE_INDEX) {
            value as CarInstructionFinish?
        } else {
            null
        }
    }

    fun isCarCrossroad(): Boolean {
        return index == CAR_CROSSROAD_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type CarInstructionCrossroad.
     */
    @JvmOverloads fun getAsCarCrossroad(): CarInstructionCrossroad? {
        return if (index == CAR_CROSSROAD_TYPE_INDEX) {
            value as CarInstructionCrossroad?
        } else {
            null
        }
    }

    /**
     * Roundabout and U-turn (indices 6 and 7) exist only for cars; no other mode has a counterpart
     * tag.
     */
    fun isCarRoundabout(): Boolean {
        return index == CAR_ROUNDABOUT_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type CarInstructionRoundabout.
     */
    @JvmOverloads fun getAsCarRoundabout(): CarInstructionRoundabout? {
        return if (index == CAR_ROUNDABOUT_TYPE_INDEX) {
            value as CarInstructionRoundabout?
        } else {
            null
        }
    }

    fun isCarUturn(): Boolean {
        return index == CAR_UTURN_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type CarInstructionUTurn.
     */
    @JvmOverloads fun getAsCarUturn(): CarInstructionUTurn? {
        return if (index == CAR_UTURN_TYPE_INDEX) {
            value as CarInstructionUTurn?
        } else {
            null
        }
    }

    /**
     * Pedestrian tags span 8 to 13, the widest group, since the three indoor variants (11 to 13)
     * exist only for pedestrians.
     */
    fun isPedestrianStart(): Boolean {
        return index == PEDESTRIAN_START_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionStart.
     */
    @JvmOverloads fun getAsPedestrianStart(): PedestrianInstructionStart? {
        return if (index == PEDESTRIAN_START_TYPE_INDEX) {
            value as PedestrianInstructionStart?
        } else {
            null
        }
    }

    fun isPedestrianFinish(): Boolean {
        return index == PEDESTRIAN_FINISH_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionFinish.
     */
    @JvmOverloads fun getAsPedestrianFinish(): PedestrianInstructionFinish? {
        return if (index == PEDESTRIAN_FINISH_TYPE_INDEX) {
            value as PedestrianInstructionFinish?
        } else {
            null
        }
    }

    fun isPedestrianCrossroad(): Boolean {
        return index == PEDESTRIAN_CROSSROAD_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionCrossroad.
     */
    @JvmOverloads fun getAsPedestrianCrossroad(): PedestrianInstructionCrossroad? {
        return if (index == PEDESTRIAN_CROSSROAD_TYPE_INDEX) {
            value as PedestrianInstructionCrossroad?
        } else {
            null
        }
    }

    /**
     * Index 11, the floor-change indoor variant.
     */
    fun isPedestrianIndoorFloorChange(): Boolean {
        return index == PEDESTRIAN_INDOOR_FLOOR_CHANGE_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionIndoorFloorChange.
     */
    @JvmOverloads fun getAsPedestrianIndoorFloorChange(): PedestrianInstructionIndoorFloorChange? {
        return if (index == PEDESTRIAN_INDOOR_FLOOR_CHANGE_TYPE_INDEX) {
            value as PedestrianInstructionIndoorFloorChange?
        } else {
            null
        }
    }

    fun isPedestrianIndoorEnter(): Boolean {
        return index == PEDESTRIAN_INDOOR_ENTER_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionIndoorEnter.
     */
    @JvmOverloads fun getAsPedestrianIndoorEnter(): PedestrianInstructionIndoorEnter? {
        return if (index == PEDESTRIAN_INDOOR_ENTER_TYPE_INDEX) {
            value as PedestrianInstructionIndoorEnter?
        } else {
            null
        }
    }

    fun isPedestrianIndoorExit(): Boolean {
        return index == PEDESTRIAN_INDOOR_EXIT_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type PedestrianInstructionIndoorExit.
     */
    @JvmOverloads fun getAsPedestrianIndoorExit(): PedestrianInstructionIndoorExit? {
        return if (index == PEDESTRIAN_INDOOR_EXIT_TYPE_INDEX) {
            value as PedestrianInstructionIndoorExit?
        } else {
            null
        }
    }

    /**
     * Scooter tags take 14 to 16 and follow the same start, finish, crossroad order as the bicycle
     * ones.
     */
    fun isScooterStart(): Boolean {
        return index == SCOOTER_START_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type ScooterInstructionStart.
     */
    @JvmOverloads fun getAsScooterStart(): ScooterInstructionStart? {
        return if (index == SCOOTER_START_TYPE_INDEX) {
            value as ScooterInstructionStart?
        } else {
            null
        }
    }

    fun isScooterFinish(): Boolean {
        return index == SCOOTER_FINISH_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type ScooterInstructionFinish.
     */
    @JvmOverloads fun getAsScooterFinish(): ScooterInstructionFinish? {
        return if (index == SCOOTER_FINISH_TYPE_INDEX) {
            value as ScooterInstructionFinish?
        } else {
            null
        }
    }

    /**
     * Index 16 is the highest tag; a new variant would need the next value, 17, plus its own
     * constructor, is/getAs pair, match parameter and match branch.
     */
    fun isScooterCrossroad(): Boolean {
        return index == SCOOTER_CROSSROAD_TYPE_INDEX
    }

    /**
     * Returns ExtraInstructionInfo as variant type ScooterInstructionCrossroad.
     */
    @JvmOverloads fun getAsScooterCrossroad(): ScooterInstructionCrossroad? {
        return if (index == SCOOTER_CROSSROAD_TYPE_INDEX) {
            value as ScooterInstructionCrossroad?
        } else {
            null
        }
    }

    /**
     * Dispatches to exactly one handler, chosen by index, passes it the payload cast to that
     * handler's parameter type, and returns its result; the other sixteen handlers are not called.
     * All seventeen handlers are required, so adding a variant changes this signature and every
     * call site. For example, an instance built from a CarInstructionRoundabout has index 6, and
     * only carRoundabout is invoked.
     */
    fun <T> match(bicycleStart: (BicycleInstructionStart) -> T, bicycleFinish: (BicycleInstructionFinish) -> T, bicycleCrossroad: (BicycleInstructionCrossroad) -> T, carStart: (CarInstructionStart) -> T, carFinish: (CarInstructionFinish) -> T, carCrossroad: (CarInstructionCrossroad) -> T, carRoundabout: (CarInstructionRoundabout) -> T, carUturn: (CarInstructionUTurn) -> T, pedestrianStart: (PedestrianInstructionStart) -> T, pedestrianFinish: (PedestrianInstructionFinish) -> T, pedestrianCrossroad: (PedestrianInstructionCrossroad) -> T, pedestrianIndoorFloorChange: (PedestrianInstructionIndoorFloorChange) -> T, pedestrianIndoorEnter: (PedestrianInstructionIndoorEnter) -> T, pedestrianIndoorExit: (PedestrianInstructionIndoorExit) -> T, scooterStart: (ScooterInstructionStart) -> T, scooterFinish: (ScooterInstructionFinish) -> T, scooterCrossroad: (ScooterInstructionCrossroad) -> T): T {
        // Branches are tested in tag order 0 to 16. Each cast is to the non-nullable type and
        // relies on index having been set together with a payload of that type.
        if (index == BICYCLE_START_TYPE_INDEX) {
            return bicycleStart.invoke(value as BicycleInstructionStart)
        } else if (index == BICYCLE_FINISH_TYPE_INDEX) {
            return bicycleFinish.invoke(value as BicycleInstructionFinish)
        } else if (index == BICYCLE_CROSSROAD_TYPE_INDEX) {
            return bicycleCrossroad.invoke(value as BicycleInstructionCrossroad)
        } else if (index == CAR_START_TYPE_INDEX) {
            return carStart.invoke(value as CarInstructionStart)
        } else if (index == CAR_FINISH_TYPE_INDEX) {
            return carFinish.invoke(value as CarInstructionFinish)
        } else if (index == CAR_CROSSROAD_TYPE_INDEX) {
            return carCrossroad.invoke(value as CarInstructionCrossroad)
        } else if (index == CAR_ROUNDABOUT_TYPE_INDEX) {
            return carRoundabout.invoke(value as CarInstructionRoundabout)
        } else if (index == CAR_UTURN_TYPE_INDEX) {
            return carUturn.invoke(value as CarInstructionUTurn)
        } else if (index == PEDESTRIAN_START_TYPE_INDEX) {
            return pedestrianStart.invoke(value as PedestrianInstructionStart)
        } else if (index == PEDESTRIAN_FINISH_TYPE_INDEX) {
            return pedestrianFinish.invoke(value as PedestrianInstructionFinish)
        } else if (index == PEDESTRIAN_CROSSROAD_TYPE_INDEX) {
            return pedestrianCrossroad.invoke(value as PedestrianInstructionCrossroad)
        } else if (index == PEDESTRIAN_INDOOR_FLOOR_CHANGE_TYPE_INDEX) {
            return pedestrianIndoorFloorChange.invoke(value as PedestrianInstructionIndoorFloorChange)
        } else if (index == PEDESTRIAN_INDOOR_ENTER_TYPE_INDEX) {
            return pedestrianIndoorEnter.invoke(value as PedestrianInstructionIndoorEnter)
        } else if (index == PEDESTRIAN_INDOOR_EXIT_TYPE_INDEX) {
            return pedestrianIndoorExit.invoke(value as PedestrianInstructionIndoorExit)
        } else if (index == SCOOTER_START_TYPE_INDEX) {
            return scooterStart.invoke(value as ScooterInstructionStart)
        } else if (index == SCOOTER_FINISH_TYPE_INDEX) {
            return scooterFinish.invoke(value as ScooterInstructionFinish)
        } else if (index == SCOOTER_CROSSROAD_TYPE_INDEX) {
            return scooterCrossroad.invoke(value as ScooterInstructionCrossroad)
        } else {
            // Reached only if index holds a value outside 0 to 16, which none of the public
            // constructors can produce.
            throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        // The identity check returns early, so the payloads are not compared when both sides are
        // the same object.
        if (this === other) return true
        // Any other type, including null, is unequal.
        if (other !is ExtraInstructionInfo) return false

        // Both the tag and the payload must match; the payload comparison uses the payload type's
        // own equals.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Seeds the hash with the tag, so changing a constant's numeric value changes every hash
        // of that variant.
        var result: Int = index.toInt()
        // Uses the usual 31-multiplier combination with Int wraparound. For a car crossroad (index
        // 5) with payload hash h, the result is 31 * 5 + h = 155 + h, and a null payload adds 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints only the payload, not the tag, so the payload type's own toString is what tells
        // variants apart in the output.
        return "ExtraInstructionInfo(${value})"
    }

    /**
     * Private tag constants, one per variant, numbered contiguously from 0 to 16 in the same order
     * as the constructors, the is/getAs pairs and the match chain. They fit in a Byte and are
     * compared by value only inside this class.
     */
    companion object {
        private const val BICYCLE_START_TYPE_INDEX : Byte = 0
        private const val BICYCLE_FINISH_TYPE_INDEX : Byte = 1
        private const val BICYCLE_CROSSROAD_TYPE_INDEX : Byte = 2
        private const val CAR_START_TYPE_INDEX : Byte = 3
        private const val CAR_FINISH_TYPE_INDEX : Byte = 4
        private const val CAR_CROSSROAD_TYPE_INDEX : Byte = 5
        private const val CAR_ROUNDABOUT_TYPE_INDEX : Byte = 6
        private const val CAR_UTURN_TYPE_INDEX : Byte = 7
        private const val PEDESTRIAN_START_TYPE_INDEX : Byte = 8
        private const val PEDESTRIAN_FINISH_TYPE_INDEX : Byte = 9
        private const val PEDESTRIAN_CROSSROAD_TYPE_INDEX : Byte = 10
        private const val PEDESTRIAN_INDOOR_FLOOR_CHANGE_TYPE_INDEX : Byte = 11
        private const val PEDESTRIAN_INDOOR_ENTER_TYPE_INDEX : Byte = 12
        private const val PEDESTRIAN_INDOOR_EXIT_TYPE_INDEX : Byte = 13
        private const val SCOOTER_START_TYPE_INDEX : Byte = 14
        private const val SCOOTER_FINISH_TYPE_INDEX : Byte = 15
        private const val SCOOTER_CROSSROAD_TYPE_INDEX : Byte = 16
    }
}
