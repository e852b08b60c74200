package ru.alneria.sdk

/**
 * Key from file
 * @property path File path
 */
data class KeyFromFile(val path: String)
{
    /**
     * Empty companion lets extensions be declared on KeyFromFile.Companion.
     */
    companion object {
    }
}
