/*
 * Property delegate for SectionAdapter's show and empty flags, both starting true, that forwards
 * each change to the section's callbacks.
 */
package app.items

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// kind 0 observes the section's "show" property, any other kind its "empty" property
class VisibilityObserver(val section: SectionAdapter,
                         val kind: Int) : ObservableProperty<Boolean>(true) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (kind) {
            // onEmptyChanged receives true when the section is hidden or has no items.
            0 -> section.onEmptyChanged?.invoke(!newValue || section.empty)
            else -> {
                section.onShowChanged?.invoke(newValue)
                section.onEmptyChanged?.invoke(newValue || !section.isShown())
            }
        }
    }
}
