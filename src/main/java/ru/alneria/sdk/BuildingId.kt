package ru.alneria.sdk

/**
 * ID здания по данным 2GIS
 * @property value Идентификатор здания
 */
data class BuildingId(val value: Long = 0) {
    /**
     * The empty companion lets extensions be declared on BuildingId.Companion.
     */
    companion object
}
