package app.ui.advices

import com.quarovex.saas.ma.ui.advices.AdvicesFragment

// Kind 0 supplies the fragment's arguments, every other kind the fragment itself
fun fragmentArgumentsProvider(fragment: AdvicesFragment, kind: Int): () -> Any = {
    when (kind) {
        // Throws IllegalStateException when arguments are null rather than supplying null.
        0 -> fragment.arguments
            ?: error("Fragment $fragment has null arguments")
        1 -> fragment
        else -> fragment
    }
}
