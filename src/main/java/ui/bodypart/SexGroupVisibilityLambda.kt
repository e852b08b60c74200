/*
 * Mode 1 shows sexGroup and hides minus; any other mode swaps them, so exactly one shows.
 */
package ui.bodypart

import android.view.View

class SexGroupVisibilityLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(mode: Int) {
        fragment.binding.sexGroup.visibility = if (mode == 1) View.VISIBLE else View.GONE
        fragment.binding.minus.visibility = if (mode != 1) View.VISIBLE else View.GONE
    }
}
