/*
 * Resets the view model's preferences only while the sex switch is checked.
 */
package ui.bodypart

class CheckedActionLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(unit: Unit) {
        if (fragment.binding.sexSwitch.isChecked) {
            fragment.viewModel.resetPreferences()
        }
    }
}
