/*
 * Caches the binding built from the host on first read. Subclasses override getBinding to add
 * lifecycle handling around that cache.
 */
package app.delegate

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class ViewBindingDelegate<T : ViewBinding>(
    private val viewBinder: (host: Nothing) -> T
) : ReadOnlyProperty<Any, T> {
    var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    open fun getBinding(thisRef: Any, property: KProperty<*>): T {
        // Erasure makes the cast unchecked, so a host of the wrong type fails inside the binder
        // lambda.
        return binding ?: (viewBinder as (Any) -> T)(thisRef).also { binding = it }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return getBinding(thisRef, property)
    }
}
