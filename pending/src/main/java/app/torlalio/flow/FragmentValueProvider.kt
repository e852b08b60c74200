/*
 * Returns one fragment-related value chosen by the index fixed at construction. Indices 0 to 8
 * each map to a flow, the view model factory, or an object built on every call, and any other
 * index yields showCaseFlow1.
 */
package app.torlalio.flow

import app.common.FlowConverters
import app.errors.ErrorPresenter
import app.itemdetails.StickerAdapter
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment
import kotlinx.coroutines.flow.asSharedFlow

/* synthetic */ class FragmentValueProvider(
    private val fragment: TorlaLioFragment,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            0 -> fragment.showFlow2
            1 -> fragment.jmp7Flow
            // The adapter's current value is cast to StickerAdapter, so this case fails if that
            // value is null or of another type.
            2 -> (fragment.adapter.value as StickerAdapter).unlockFlow
            3 -> fragment.itemClickFlow
            4 -> fragment.viewModelFactory
            // requireContext throws if the fragment is not attached when this index is read.
            5 -> ErrorPresenter(fragment.requireContext())
            6 -> StickerAdapter(fragment.innerFlow)
            7 -> FlowConverters.convert(fragment.applyFlow1.asSharedFlow())
            8 -> fragment.chatOpenFlow
            else -> fragment.showCaseFlow1
        }
}
