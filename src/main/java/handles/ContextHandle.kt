package handles

import android.content.Context

/** A context held for a component; kind says which. */
class ContextHandle(val context: Context, val kind: Int)
