package components

import android.content.Context

/** The application context as a component that providers hand out. */
class ContextComponent(val context: Context)
