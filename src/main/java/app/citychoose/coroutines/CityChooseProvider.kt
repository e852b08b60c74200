/*
 * Builds objects for the city picker by kind: 0 gives the history section, 1 gives the loading,
 * empty and error state section, 2 gives the activity's view model factory, and any other kind
 * increments the view model's previous counter and returns Unit.
 */
package app.citychoose.coroutines

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

class CityChooseProvider(private val activity: CityChooseActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val section = HistorySection()
                // Emptiness changes reach CityChooseCallback kind 1, which updates the header.
                section.onEmptyChanged = { CityChooseCallback(activity, 1).invoke(it) }
                section
            }
            1 -> {
                val texts = StateTexts()
                texts.setEmptyMessage(activity.getString(AppResources.string.label_empty))
                texts.setErrorAction(activity.getString(AppResources.string.button_retry))
                texts.setLoadMessage(activity.getString(AppResources.string.message_load_cities))
                texts.showProgress = true
                texts.fillHeight = true
                val section = StateSection(texts)
                // The retry action runs kind 3, which falls to the else branch and raises
                // viewModel.previous by one, for example from 4 to 5.
                section.onActionClick = { CityChooseProvider(activity, 3).invoke() }
                section
            }
            2 -> activity.viewModelFactory
            else -> {
                val counter = activity.viewModel.previous
                counter.value = counter.value + 1
                Unit
            }
        }

    }

}
