package app.common

import android.app.Activity
import app.delegate.ActivityViewBindingDelegate

/**
 * Only viewBinder reaches the delegate; this activity is not captured here.
 */
fun <T> Activity.viewBinding(viewBinder: (Activity) -> T) = ActivityViewBindingDelegate(viewBinder)
