/*
 * Clears all filters through the view model and then closes the dialog by popping the back stack.
 */
package app.filters

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.filters.FiltersDialog

/**
 * Обработчик кнопки "Сбросить фильтры" на диалоге фильтров
 */
class ResetButtonClickHandler(private val dialog: FiltersDialog) {

    suspend operator fun invoke(view: View) {

        dialog.viewModel.updateAllFilters(null)
        dialog.findNavController().popBackStack()
    }
}
