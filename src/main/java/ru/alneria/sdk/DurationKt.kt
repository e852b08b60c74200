@file:JvmName("DurationKt")

package ru.alneria.sdk

/**
 * Длительность в милисекундах
 * @return `Duration`
 */
public inline val Int.milliseconds: Duration
    get() = Duration.ofMilliseconds(toLong())

/**
 * Длительность в милисекундах
 * @return `Duration`
 */
public inline val Long.milliseconds: Duration
    get() = Duration.ofMilliseconds(this)

/**
 * Длительность в минутах
 * @return `Duration`
 */
public inline val Int.minutes: Duration
    get() = Duration.ofMinutes(toLong())

/**
 * Длительность в минутах
 * @return `Duration`
 */
public inline val Long.minutes: Duration
    get() = Duration.ofMinutes(this)

/**
 * Длительность в часах
 * @return `Duration`
 */
public inline val Int.hours: Duration
    get() = Duration.ofHours(toLong())

/**
 * Длительность в часах
 * @return `Duration`
 */
public inline val Long.hours: Duration
    get() = Duration.ofHours(this)

/**
 * Длительность в днях
 * @return `Duration`
 */
public inline val Int.days: Duration
    get() = Duration.ofDays(toLong())

/**
 * Длительность в днях
 * @return `Duration`
 */
public inline val Long.days: Duration
    get() = Duration.ofDays(this)

/**
 * Длительность в секундах
 * @return `Duration`
 */
public inline val Int.seconds: Duration
    get() = Duration.ofSeconds(toLong())

/**
 * Длительность в секундах
 * @return `Duration`
 */
public inline val Long.seconds: Duration
    get() = Duration.ofSeconds(this)

/** Оператор */
public inline operator fun Int.times(duration: Duration): Duration = duration * this

/** Оператор */
public inline operator fun Double.times(duration: Duration): Duration = duration * this

/** Возвращает большее значение */
public inline fun max(a: Duration, b: Duration): Duration = if (a > b) a else b

/** Возвращает меньшее значение */
public inline fun min(a: Duration, b: Duration): Duration = if (a < b) a else b
