/*
 * Leaves the removal screen by popping its navigation back stack; the Unit argument is ignored.
 */
package app.profile

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment

class PopBackStackAction(
    private val fragment: ProfileRemoveFragment
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}
