package com.quarovex.data.valueobject

/**
 * Both cities default to null, so either may be absent.
 */
data class GuessedCity(
        @E2.b("closest")
        var closest: City? = null,
        @E2.b("current")
        var current: City? = null
)
