/*
 * Returns one of three activity-owned objects picked by the kind code: the launch intent's extras
 * bundle, the view model store, or the default view model creation extras.
 */
package garvifen

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class ActivityStoreProvider(
    private val activity: GarviFenActivity,
    private val kind: Int,
) {

    // kind 0 supplies the intent extras, the others the view model store or its creation extras
    operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 fails fast with IllegalStateException when either the intent or its
                // extras are null, so that branch never returns null.
                val intent = activity.intent
                    ?: throw IllegalStateException("Activity $activity has a null Intent")
                intent.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            }

            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
