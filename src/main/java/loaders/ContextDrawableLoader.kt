package loaders

import android.content.Context

/** Loads drawables of the context's resources; kind says which variant. */
class ContextDrawableLoader(val context: Context, val kind: Int) : Loader<Any?, Any?>
