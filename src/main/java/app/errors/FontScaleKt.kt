package app.errors

import android.content.Context

/** The user's text size setting (1 is the default), which the home buttons widen with. */
fun Context.getFontScale(): Float = resources.configuration.fontScale

@JvmName("fontScaleOf")
fun getFontScale(context: Context): Float = context.getFontScale()
