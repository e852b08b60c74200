package app.items2

import com.quarovex.saas.ma.ui.items.ItemsFragment

// kind 0 supplies the fragment's arguments, any other kind supplies the fragment itself
class FragmentArgumentsProvider(
    private val fragment: ItemsFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // This throws instead of returning null, so kind 0 never yields a null arguments
            // object.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
