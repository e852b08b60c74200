/*
 * Supplies a value or runs an action chosen by kind, casting target to the type that kind expects.
 * A target of the wrong type throws ClassCastException. Kinds 1 and 2 act on views and return
 * Unit. The others return a factory or a StateFlow.
 */
package app.flow5

import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import databinding.FragmentItemQuestionBinding
import itemdetails.MappedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import shared.SharedFragment
import shared.SharedViewModel
import widget.ContentView
import widget.ViewRunnable

class StockStoresSupplier(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as StockStoresForOrderFragment
            fragment.abstractFactory.createFactory(fragment, fragment.arguments)
        }
        1 -> {
            val view = target as ContentView
            // The runnable is posted to the view's message queue, so it runs later on the UI
            // thread.
            view.post(ViewRunnable(view, 3))
            Unit
        }
        2 -> {
            (target as FragmentItemQuestionBinding).question.requestFocus()
            Unit
        }
        3 -> (target as ItemQuestionFragment).viewModelFactory
        4 -> (target as StoresControlFragment).viewModelFactory
        5 -> (target as SharedFragment).globalViewModelFactory
        else -> {
            val viewModel = target as SharedViewModel
            // The mapped source flow becomes a StateFlow that starts on first collection, runs on
            // the IO dispatcher and holds an empty list until it emits.
            MappedFlow(viewModel.sourceFlow, 23).stateIn(
                viewModel.viewModelScope + Dispatchers.IO,
                SharingStarted.Lazily,
                emptyList<Any?>(),
            )
        }
    }
}
