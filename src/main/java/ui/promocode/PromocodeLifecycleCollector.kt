/*
 * Wires the promocode screen's views to its view model while the view lifecycle is in a given
 * state: copying the code on tap, opening the promo link from the button and showing the code
 * text. Lifecycle comes from one fragment while views and view model come from the other.
 */
package ui.promocode

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import app.common.showToast
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.promocode.PromocodeFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Collects the promocode screen's flows while the view lifecycle is at least in [state].
class PromocodeLifecycleCollector(
    private val fragment: PromocodeFragment,
    private val state: Lifecycle.State,
    private val collectorFragment: PromocodeFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the collectors launched below when the lifecycle falls below
        // the state and relaunches them on return.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            with(collectorFragment) {
                viewBinding.promocode.clicks().onEach {
                    val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText(getString(R.string.label_promocode), viewBinding.promocode.text.toString()))
                    requireContext().showToast(getString(R.string.label_promocode_copied))
                }.launchIn(this@repeatOnLifecycle)

                viewBinding.button.clicks().onEach {
                    // Reads the current value, so a tap before the link has loaded does nothing.
                    val url = viewModel.promoUrl.value.data?.value
                    url?.navigateWithDefaultSource(collectorFragment.findNavController())
                }.launchIn(this@repeatOnLifecycle)

                viewModel.promoEnabled
                    .onEach {
                        val promoText = it.data?.value
                        viewBinding.promocode.text = promoText
                    }
                    .launchIn(this@repeatOnLifecycle)

                viewModel.promoUrl
                    .onEach { }
                    .launchIn(this@repeatOnLifecycle)
            }
        }
    }
}
