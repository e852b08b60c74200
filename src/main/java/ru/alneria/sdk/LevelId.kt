package ru.alneria.sdk

/**
 * Identifier of building level
 * @property value Value of identifier
 */
data class LevelId(val value: Long = 0)
{
    /**
     * Default 0 allows LevelId() with no arguments.
     */
    companion object {
    }
}
