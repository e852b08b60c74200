package ru.alneria.sdk

/**
 * Key from string
 * @property contents Contents
 */
data class KeyFromString(val contents: String)
{
    /**
     * Generated toString prints contents in full, and so does KeySource.toString.
     */
    companion object {
    }
}
