/*
 * Resets the view model's preferences whatever state the switch is in.
 */
package ui.bodypart

class ViewModelActionLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(unit: Unit) {
        fragment.viewModel.resetPreferences()
    }
}
