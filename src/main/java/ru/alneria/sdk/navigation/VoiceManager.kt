/*
 * Exposes the native list of available voices, both as a snapshot read on each access and as a
 * StatefulChannel for observing it.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class VoiceManager internal constructor(handle: Long) : NativeObject(handle) {

	val voices: List<Voice> get() = _voices()

	private external fun _voices(): List<Voice>

	val voicesChannel: StatefulChannel<List<Voice>> get() = _voicesChannel()

	private external fun _voicesChannel(): StatefulChannel<List<Voice>>

	companion object
}
