// Stand-in for AppMetrica's user profile (not served): collects the profile's updates.
package com.yandex.metrica.profile

class UserProfile private constructor(val updates: List<UserProfileUpdate>) {
    class Builder {
        private val updates = mutableListOf<UserProfileUpdate>()
        fun apply(update: UserProfileUpdate) = apply { updates += update }
        fun build() = UserProfile(updates.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** One attribute's new value. */
class UserProfileUpdate(val key: String, val value: Any?)
