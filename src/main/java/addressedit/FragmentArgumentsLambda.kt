/*
 * One function object with two behaviours chosen by mode. Mode 0 returns the fragment's arguments
 * Bundle and throws IllegalStateException when it is null; any other mode returns the fragment.
 */
package addressedit

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

class FragmentArgumentsLambda(fragment: AddEditAddressFragment, mode: Int) : Function0<Any> {
    private var mode = 0
    private val fragment: AddEditAddressFragment

    init {
        this.fragment = fragment
        this.mode = mode
    }

    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                val fragment: Fragment = this.fragment
                val arguments: Bundle? = fragment.getArguments()
                if (arguments != null) {
                    return arguments
                } else {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
            }
        }
        // Reached only for modes other than 0, because that branch returns or throws.
        return fragment
    }
}
