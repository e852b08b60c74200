package app.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.delegate.ActivityViewBindingDelegate
import kotlin.properties.ReadOnlyProperty

/**
 * An activity's binding of its content view (the first child of the content frame), made on first
 * read. Only viewBinder reaches the delegate; this activity is not captured here.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Activity.viewBinding(viewBinder: (View) -> T): ReadOnlyProperty<Activity, T> {
    val delegate = ActivityViewBindingDelegate { host ->
        viewBinder((host as Activity).findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
    return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
}
