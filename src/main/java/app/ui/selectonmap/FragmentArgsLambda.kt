package app.ui.selectonmap

import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment

/**
 * Index 0 supplies the fragment's arguments, any other index the fragment itself.
 */
private class FragmentArgsLambda(private val fragment: SelectOnMapFragment, idx: Int) : kotlin.jvm.functions.Function0<Any> {
    /**
     * The index is fixed at construction, so every call returns the same kind of value.
     */
    private val index = idx

    override fun invoke(): Any = when (index) {
        // Null arguments throw IllegalStateException here rather than returning null.
        0 -> fragment.arguments ?: error("Fragment $fragment has null arguments")
        else -> fragment
    }
}
