/*
 * Resolves the NavBackStackEntry for navGraphId from the fragment's NavController, fresh on each
 * invoke rather than cached.
 */
package app.order

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class BackStackEntryProvider(
    val fragment: Fragment,
    val navGraphId: Int,
    val variant: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // Throws IllegalStateException if the fragment has no NavController.
        val navController = fragment.findNavController()
        // Every variant resolves the same back stack entry
        return when (variant) {
            // Throws IllegalArgumentException when no entry with this id is on the back stack.
            0 -> navController.getBackStackEntry(navGraphId)
            1 -> navController.getBackStackEntry(navGraphId)
            else -> navController.getBackStackEntry(navGraphId)
        }
    }
}
