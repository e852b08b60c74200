package app.delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** A fragment's binding of its view, made on first read and dropped when the view is destroyed. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    val delegate = ViewBindingDelegates.viewBinding { host -> bind((host as Fragment).requireView()) }
    return ReadOnlyProperty { thisRef, property -> delegate.getValue(thisRef, property) as T }
}

/** A view holder's binding of its item view, made on first read. */
fun <T : ViewBinding> RecyclerView.ViewHolder.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(itemView) }
