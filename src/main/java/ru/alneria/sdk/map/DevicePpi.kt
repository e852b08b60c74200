package ru.alneria.sdk.map

/** Плотность пикселей на дюйм */
public data class DevicePpi(val value: Int)

/** Плотность в точках: пикселей на логический пиксель */
public data class DeviceDensity(val value: Float)
