package app.delegate

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class ViewBindingDelegate(
    private val viewBinder: (host: Any) -> ViewBinding
) : ReadOnlyProperty<Any, Any> {
    var binding: ViewBinding? = null

    /**
     * Built on first access and cached until something sets binding back to null.
     */
    open fun getBinding(thisRef: Any, property: KProperty<*>): ViewBinding {
        return binding ?: viewBinder(thisRef).also { binding = it }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        return getBinding(thisRef, property)
    }
}
