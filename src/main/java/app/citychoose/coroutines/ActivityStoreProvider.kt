package app.citychoose.coroutines

import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

// Supplies the activity's view model store (kind 0) or its default creation extras.
internal class ActivityStoreProvider(
    private val activity: CityChooseActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0 returns the creation extras.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
