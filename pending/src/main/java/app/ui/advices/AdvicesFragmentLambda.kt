package app.ui.advices

import androidx.lifecycle.ViewModelProvider
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

/** Возвращает секционный адаптер фрагмента. */
internal fun AdvicesFragment.sectionAdapterProducer(): () -> Any = { sectionAdapter }

/** Возвращает фабрику вью модели. */
internal fun AdvicesFragment.viewModelFactoryProducer(): () -> ViewModelProvider.Factory = { globalViewModelFactory }

/** Создаёт секцию состояния загрузки советов с повтором загрузки по кнопке. */
internal fun AdvicesFragment.createStateSection(): StateSection =
    StateSection(StateTexts().apply {
        // Progress and the load message show while loading; the error state is set through isError
        // by the observers.
        fillHeight = true
        showProgress = true
        loadMessage = getString(R.string.progress_load_advices)
        // The retry button calls the adapter's retry, which repeats failed page loads without
        // rebuilding the list.
        errorAction = getString(R.string.button_retry)
    }).also { it.onActionClick = { advicesAdapter().retry() } }
