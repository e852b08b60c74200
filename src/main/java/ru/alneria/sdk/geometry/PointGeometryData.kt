/*
 * A tagged union holding either a GeoPoint (tag 0) or a GeoPointWithElevation (tag 1). Only the
 * two public constructors set the tag, and each sets it together with a value of the matching
 * type. This lets the casts in match and in the getAs accessors rely on the tag alone.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

public class PointGeometryData {

    /**
     * Discriminator for the stored variant. Two instances are equal only when both their tags and
     * their values are equal.
     */
    private val index: Byte
    public val value: Any

    private constructor(
        value: Any,
        id: Byte
    ) {
        this.value = value
        this.index = id
    }

    public val isGeoPoint: Boolean
        get() {
            return this.index == 0.toByte()
        }

    public constructor(geoPoint: GeoPoint) : this(
        geoPoint,
        0
    )

    public val isGeoPointWithElevation: Boolean
        get() {
            return this.index == 1.toByte()
        }

    public constructor(geoPointWithElevation: GeoPointWithElevation) : this(
        geoPointWithElevation,
        1
    )

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PointGeometryData)
            return false
        return this.index == other.index &&
            this.value == other.value
    }

    public fun <T> match(
        geoPoint: (GeoPoint) -> T,
        geoPointWithElevation: (GeoPointWithElevation) -> T
    ): T {
        // Passes the stored value to whichever handler matches the tag and returns that handler's
        // result. The other handler is never called.
        return when (this.index) {
            0.toByte() -> {
                geoPoint(
                    (this.value as GeoPoint)
                )
            }
            1.toByte() -> {
                geoPointWithElevation(
                    (this.value as GeoPointWithElevation)
                )
            }
            else -> {
                // Reachable only if the tag is neither 0 nor 1, which the public constructors
                // never produce.
                throw RuntimeException("Invalid variant index")
            }
        }
    }

    public fun getAsGeoPoint(): GeoPoint? {
        if (this.index == 0.toByte()) {
            return (this.value as GeoPoint)
        } else {
            return null
        }
    }

    public fun getAsGeoPointWithElevation(): GeoPointWithElevation? {
        if (this.index == 1.toByte()) {
            return (this.value as GeoPointWithElevation)
        } else {
            return null
        }
    }

    override fun hashCode(): Int {
        // Mixes the tag into the hash so the two variants spread apart. For example, tag 0 with a
        // value hash of 7 gives 7, while tag 1 with the same value hash gives 38.
        return this.index * 31 + this.value.hashCode()
    }

    override fun toString(): String {
        return "PointGeometryData(" + this.value + ")"
    }

    public companion object

}
