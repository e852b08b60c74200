/*
 * Wraps the native territory manager. Territories are fetched on each read or observed through a
 * StatefulChannel, and pause and resume are passed straight to native code.
 */
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class TerritoryManager constructor(cPtr: Long) : NativeObject(cPtr)  {
    companion object

    val territories: List<Territory>
        get() = _territories() as List<Territory>
    private external fun _territories(): List<Territory>

    val territoriesChannel: StatefulChannel<List<Territory>>
        get() = _territoriesChannel() as StatefulChannel<List<Territory>>
    private external fun _territoriesChannel(): StatefulChannel<List<Territory>>

    external fun pause() : Unit

    external fun resume() : Unit
}
