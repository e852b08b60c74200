/*
 * Wraps a native voice package handle. The language and the navigation voice are read through
 * native calls on every access, and welcome playback is started natively.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Future
import ru.alneria.sdk.update.Package

class Voice internal constructor(handle: Long) : Package(handle) {

    val language: String get() = _language()

    private external fun _language(): String

    val navigationVoice: NavigationVoice get() = _navigationVoice()

    private external fun _navigationVoice(): NavigationVoice

    external fun playWelcome(): Future<Unit>

    companion object
}
