/*
 * Resets the view model's preferences only while the sex switch is unchecked.
 */
package ui.bodypart

class UncheckedActionLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(unit: Unit) {
        if (!fragment.binding.sexSwitch.isChecked) {
            fragment.viewModel.resetPreferences()
        }
    }
}
