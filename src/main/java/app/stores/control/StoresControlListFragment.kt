/*
 * Shows the pharmacy-control list in one RecyclerView. Its ConcatAdapter stacks a focus section,
 * the store rows and a state section, in that order. The view model is scoped to the storesControl
 * navigation graph, so screens inside that graph share one instance. Scroll offsets go to the
 * parent fragment only when it implements CatalogScrollCallback. CollectFlowsAction runs only
 * while the view lifecycle is at least STARTED.
 */
package app.stores.control

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerPairBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import app.items.StateTexts
import app.items.addSections
import app.jalrorio.JalroRioViewModel
import app.ui.CatalogScrollCallback
import voicesearch.SpeechSearchFragment
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch

internal class StoresControlListFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false) {
    /**
     * Uses the factory passed to the constructor; the instance lives as long as the storesControl
     * back-stack entry.
     */
    val viewModel: JalroRioViewModel by navGraphViewModels(R.id.storesControl) { viewModelFactory }

    override val primaryName: String
        get() = "Аптечный контроль"
    override val secondaryName: String
        get() = "Список"
    override val layoutId: Int
        get() = R.layout.fragment_stores_control_list

    private val binding: RecyclerPairBinding by viewBinding(RecyclerPairBinding::bind)
    val adapterSection by lazy { StateSection(StateTexts()) }
    val storesSection by lazy { StoresSectionAdapter() }
    private var onScrollListener: CatalogScrollCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With any other parent, the listener stays null and scroll updates are dropped.
        if (parentFragment is CatalogScrollCallback) onScrollListener = parentFragment as CatalogScrollCallback
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment holds no reference to its former parent.
        onScrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping the item animator skips change and move animations on devices flagged as
        // low-end.
        if (requireContext().isLowEndDevice) binding.secondRecyclerView.itemAnimator = null

        binding.secondRecyclerView.adapter = ConcatAdapter().also {
            it.addSections(FocusSection(), storesSection, adapterSection)
        }

        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Sends the absolute offset from the top rather than dx or dy. This way, the
                // parent also gets a current value when scrolling starts or settles without
                // movement.
                onScrollListener?.onScrolled(recyclerView.computeVerticalScrollOffset())
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollListener?.onScrolled(recyclerView.computeVerticalScrollOffset())
            }
        }

        binding.secondRecyclerView.addOnScrollListener(scrollListener)

        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the block when the view drops below STARTED and runs it again on the next
            // start, so collection restarts after each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The rows' buttons and the load's state (the view model loads the city's pharmacies itself).
                CollectFlowsAction(this@StoresControlListFragment)(this)
            }
        }
    }
}
