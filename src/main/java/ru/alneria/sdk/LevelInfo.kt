package ru.alneria.sdk

/**
 * Building level information
 * @property id Identifier
 * @property name Name
 */
data class LevelInfo(val id: LevelId, val name: String)
{
    /**
     * Equality compares both id and name.
     */
    companion object {
    }
}
