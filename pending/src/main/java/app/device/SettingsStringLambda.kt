package app.device

import android.provider.Settings
import app.platform.ContentResolverHolder

/**
 * Reads one named setting from the table chosen by mode.
 */
class SettingsStringLambda(holder: ContentResolverHolder, name: String?, mode: Int) :
    Function0<String?> {
    private var mode = 0
    private val holder: ContentResolverHolder
    private val name: String?

    init {
        this.holder = holder
        this.name = name
        this.mode = mode
    }

    // Mode 0 reads Settings.Global, 1 Settings.Secure, any other Settings.System.
    // A missing setting returns null; a null resolver throws NullPointerException from !!.
    override operator fun invoke(): String? {
        when (mode) {
            0 -> return Settings.Global.getString(holder.contentResolver!!, name)
            1 -> return Settings.Secure.getString(holder.contentResolver!!, name)
        }
        return Settings.System.getString(holder.contentResolver!!, name)
    }
}
