@file:JvmName("TimePointKt")

package ru.alneria.sdk

/** Вычисляет наибольший момент времени. */
public fun max(a: TimePoint, b: TimePoint): TimePoint {
    // When the points are equal, both max and min return b.
    return if (a.compareTo(b) > 0) {
        a
    } else {
        b
    }
}

/** Вычисляет наименьший момент времени. */
public fun min(a: TimePoint, b: TimePoint): TimePoint {
    return if (a.compareTo(b) < 0) {
        a
    } else {
        b
    }
}
