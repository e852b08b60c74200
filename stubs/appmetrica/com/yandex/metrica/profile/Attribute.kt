// Stand-in for AppMetrica's profile attributes (not served): each makes a keyed update.
package com.yandex.metrica.profile

object Attribute {
    class Value(private val key: String) {
        fun withValue(value: Any?) = UserProfileUpdate(key, value)
        fun withDelta(delta: Double) = UserProfileUpdate(key, delta)
    }

    @JvmStatic fun name() = Value("name")
    @JvmStatic fun notificationsEnabled() = Value("notifications_enabled")
    @JvmStatic fun customString(key: String) = Value(key)
    @JvmStatic fun customBoolean(key: String) = Value(key)
    @JvmStatic fun customCounter(key: String) = Value(key)
}
