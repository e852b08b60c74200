package lormenia

import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment

// Mode 0 yields the fragment's arguments, any other mode yields the fragment itself.
internal class ArgumentsOrFragmentLambda(private val fragment: LormeNiaFragment, private val mode: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            // Throws when the fragment was created without an arguments bundle.
            0 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            
            else -> return fragment
        }
    }
}
