/*
 * Navigates the fragment to PromptButtonDirections on each forwarded click, ignoring which view
 * was clicked.
 */
package daldario

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment

class PromptClickNavigator(
    private val fragment: DaldaRioFragment
) {
    fun onClick(view: View) {
        fragment.findNavController().navigate(PromptButtonDirections())
    }
}
