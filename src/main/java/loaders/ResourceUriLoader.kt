package loaders

import android.content.Context

/** Loads android.resource Uris: through the opener, or through the loader of resource ids. */
class ResourceUriLoader private constructor(val context: Context, val opener: DrawableOpener?, val idLoader: Loader<*, *>?) : Loader<Any?, Any?> {
    constructor(context: Context, opener: DrawableOpener) : this(context, opener, null)

    constructor(context: Context, idLoader: Loader<*, *>) : this(context, null, idLoader)
}
