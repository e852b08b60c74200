package app.torlalio.flow

import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

// kind 0 supplies the fragment's arguments, any other kind the fragment itself
class ArgumentsOrFragmentProvider(private val fragment: TorlaLioFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Throws instead of yielding null, so the result is never null.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
