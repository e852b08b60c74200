/*
 * Reads and sets the selected navigation voice, and every get or set of the property calls
 * straight into native code.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

class VoiceSelector internal constructor(handle: Long) : NativeObject(handle) {
	var voice: NavigationVoice
		get() = _voice()
		set(value) = _setVoice(value)

	private external fun _voice(): NavigationVoice
	private external fun _setVoice(value: NavigationVoice)

	companion object
}
