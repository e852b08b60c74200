/*
 * Checks the sex switch for mode 0 and unchecks it otherwise.
 */
package ui.bodypart

class SetCheckedLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(mode: Int) {
        fragment.binding.sexSwitch.isChecked = mode == 0
    }
}
