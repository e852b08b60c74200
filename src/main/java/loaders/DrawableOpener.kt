package loaders

import android.content.res.Resources

/** Opens a resource id as its data, and releases what was opened. */
interface DrawableOpener {
    fun open(resources: Resources, id: Int, theme: Resources.Theme?): Any?

    fun close(data: Any?)
}
