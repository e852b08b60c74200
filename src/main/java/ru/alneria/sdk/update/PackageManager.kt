/*
 * Wraps the native package manager. The package list is fetched on each read or observed through
 * packagesChannel, and checkForUpdates runs natively.
 */
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class PackageManager constructor(cPtr: Long) : NativeObject(cPtr)  {
    companion object

    val packages: List<Package>
        get() = _packages() as List<Package>
    private external fun _packages(): List<Package>

    val packagesChannel: StatefulChannel<List<Package>>
        get() = _packagesChannel() as StatefulChannel<List<Package>>
    private external fun _packagesChannel(): StatefulChannel<List<Package>>

    /**
     * There is no backing field; reads and writes both go to native code, so the value always
     * reflects the native side.
     */
    var autoupdateEnabled: Boolean
        get() = _autoupdateEnabled()        
        set(value) = _setAutoupdateEnabled(value)
    private external fun _autoupdateEnabled() : Boolean
    private external fun _setAutoupdateEnabled(newValue : Boolean)

    external fun checkForUpdates()
}
