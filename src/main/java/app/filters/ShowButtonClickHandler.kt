/*
 * Only closes the dialog. Selections have already reached the dialog through its selection
 * listener.
 */
package app.filters

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.filters.FiltersDialog

/**
 * Обработчик кнопки "Показать" на диалоге фильтров
 */
class ShowButtonClickHandler(private val dialog: FiltersDialog) {

    suspend operator fun invoke(view: View) {

        dialog.findNavController().popBackStack()
    }
}
