package app.specials

import com.quarovex.saas.ma.ui.specials.SpecialsFragment

// Kind 0 yields the fragment's arguments; any other kind yields the fragment itself.
class FragmentArgumentsProvider(private val fragment: SpecialsFragment, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            // Missing arguments throw instead of yielding null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            // Kind 1 and every other non-zero kind yield the same fragment.
            1 -> fragment
            else -> fragment
        }
    }
}
