/*
 * Returns the activity's view model store for variant 0, and its default view model creation
 * extras for any other variant, typed as Any.
 */
package confirmcode

import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity

class ActivityViewModelLambda(
    private val activity: ConfirmCodeActivity,
    // 0: view model store, else: default creation extras
    private val variant: Int,
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (variant) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
