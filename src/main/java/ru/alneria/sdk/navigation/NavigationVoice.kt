/*
 * Kotlin wrapper for a native voice object, known only by its handle.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Голос.
 */
class NavigationVoice internal constructor(handle: Long): NativeObject(handle) {

    companion object {
    }
}
