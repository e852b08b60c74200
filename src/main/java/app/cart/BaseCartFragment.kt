/*
 * A base for cart-like screens that share one activity-scoped CartViewModel and turn the flows a
 * subclass exposes into toasts, error dialogs, snackbars and navigation. Subclasses supply the
 * list's view model, the item and store submitters, and the flows; the open flows default to empty
 * ones. In onViewCreated every collector is tied to the view's STARTED state, so they stop when
 * the view stops and start again, with refreshCart first, when it restarts. Results from the
 * sorting, address and map dialogs arrive through fragment result listeners and go on to the
 * list's filters or to the view model.
 */
package app.cart

import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.common.DimensionUtils
import app.databinding.AddToCartTooltipBinding
import app.databinding.PopupBinding
import app.di2.GlobalViewModelFactory
import app.navigation.ActivityResultHandler2
import app.common.showToast
import app.checkout.ui.FiltersAdapter
import app.analytics4.create
import app.errors.showErrorDialog
import app.items.SectionAdapter
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Sorting
import com.quarovex.saas.directions.ActionToItems
import com.quarovex.saas.directions.ActionToSearch
import com.quarovex.saas.directions.ActionToSimilarItems
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.emptyFlow
import voicesearch.SpeechSearchFragment

import com.google.android.material.snackbar.Snackbar
import com.quarovex.data.valueobject.AddCartWarning
import com.quarovex.saas.directions.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * useSpeechRecognizer is passed straight to SpeechSearchFragment.
 */
abstract class BaseCartFragment(useSpeechRecognizer: Boolean = false) :
    SpeechSearchFragment(useSpeechRecognizer) {
    /**
     * Factory for the cart view model. It must be assigned before viewModel or cartViewModel is
     * first read, or the lateinit access throws.
     */
    lateinit var binding: GlobalViewModelFactory
    /**
     * Scoped to the activity, so every fragment in that activity that asks for a CartViewModel
     * this way gets the same instance.
     */
    private val viewModel: CartViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { binding }
    )
    val cartViewModel: CartViewModel get() = viewModel
    /**
     * Registered in a field initializer, which runs while the fragment is being constructed;
     * registerForActivityResult must be called before the fragment is created.
     */
    val permissionLauncher2: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler2(5)::onActivityResult)

    /**
     * The view model this returns also backs viewModel() and updateSelectedSorting, which call it
     * each time they need the list's model.
     */
    abstract fun createAdapter(): ItemsViewModel
    abstract fun submitItems(items: List<CartItem>)
    abstract fun submitStores(items: List<FavoriteItem>)
    /**
     * The open flows here default to emptyFlow, which completes at once without emitting, so a
     * screen that keeps a default gets no reaction for it.
     */
    open fun observeMessages(): Flow<String?> = emptyFlow()
    open fun observeNavigation(): Flow<Any?> = emptyFlow()
    open fun observeSelection(): Flow<*> = emptyFlow<Any>()
    abstract fun observeErrors(): Flow<Any?>
    open fun observeLoading(): Flow<*> = emptyFlow<Any>()
    abstract fun observeWarnings(): Flow<String?>
    abstract fun observeTotals(): Flow<*>
    abstract fun observeCartItems(): Flow<Any?>
    open fun createCartController(): CartController? = null
    /** The list's filter chips; startLifecycleFlow applies their changes and opens their dialogs. */
    open val filtersAdapter: FiltersAdapter? get() = null

    /**
     * Shows message in a focusable popup 32 dp narrower than the screen, placed just above anchor
     * and closed after five seconds.
     */
    fun showTooltip(anchor: View, message: CharSequence) {
        val popupBinding = PopupBinding.inflate(LayoutInflater.from(requireContext()))
        popupBinding.text.text = message
        val popupView = popupBinding.root
        val width = DimensionUtils.screenWidth(requireContext()) - DimensionUtils.dpToPx(32)
        val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = R.style.PopupAnimation
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        // With Gravity.BOTTOM the offset counts up from the screen's bottom edge, so the popup's
        // bottom lands half a margin above the anchor's top. A screen height of 2000 px, an anchor
        // top at 1500 px and a margin of 8 px give 508, which puts the popup's bottom at 1492 px.
        val yOffset = DimensionUtils.screenHeight(requireContext()) - location[1] +
                requireContext().resources.getDimensionPixelSize(R.dimen.vertical_margin_half)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset)
        anchor.postDelayed({ popupWindow.dismiss() }, 5000L)
    }

    /**
     * Shows a warning dialog whose text is the warning's HTML. Its action button appears only when
     * the warning has button text, and tapping the button closes the dialog before onActionClick
     * runs.
     */
    fun showCartWarning(warning: AddCartWarning, onActionClick: (suspend () -> Unit)?) {
        val binding = AddToCartTooltipBinding.inflate(LayoutInflater.from(requireContext()))
        // The result of fromHtml is trimmed, dropping the blank lines that block tags such as
        // paragraphs leave at the ends.
        binding.text.text = HtmlCompat.fromHtml(warning.text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
        binding.button.text = warning.button?.text
        binding.button.visibility = if (warning.button?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()

        // The background is inset 16 dp on the left and right, which keeps the dialog clear of the
        // screen's sides.
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_cart_warning),
                DimensionUtils.dpToPx(16),
                0,
                DimensionUtils.dpToPx(16),
                0
            )
        )
        dialog.show()

        binding.closeButton.setOnClickListener { dialog.dismiss() }
        binding.button.setOnClickListener {
            dialog.dismiss()
            // Checked again here, so a button without text never runs the action; a null
            // onActionClick runs nothing through SuspendWrapper.
            if (!warning.button?.text.isNullOrEmpty()) {
                // Launched in the view's lifecycle scope, so an action that is still running is
                // cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    SuspendWrapper(onActionClick).run()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list's taps, cart and favourite buttons, filters and the cart and favourites lists.
        viewLifecycleOwner.lifecycleScope.launch { startLifecycleFlow(Lifecycle.State.STARTED, this@BaseCartFragment) }
        // repeatOnLifecycle runs the block each time the view reaches STARTED. When the view drops
        // below STARTED, it cancels the block together with every flow launched inside it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // onStart calls refreshCart before each fresh collection, so a screen that
                // overrides it reloads its cart every time the view starts again.
                observeCartItems()
                    .onStart { refreshCart() }
                    .onEach {}
                    .launchIn(this)

                observeTotals()
                    .onEach {}
                    .launchIn(this)

                // Null and empty warnings are dropped; any other text becomes a toast.
                observeWarnings()
                    .onEach { warnings ->
                        warnings?.takeIf { it.isNotEmpty() }
                            ?.let { showToast(it) }
                    }
                    .launchIn(this)

                observeLoading()
                    .onEach {}
                    .launchIn(this)

                // showError acts only on a Throwable; any other value emitted here is ignored.
                observeErrors()
                    .onEach { showError(it) }
                    .launchIn(this)

                observeSelection()
                    .onEach {}
                    .launchIn(this)

                // The typed CartNavDirection cases are matched first, each opening its screen with
                // the arguments it carries. They are followed by null, then Item, and any other
                // value opens the favourites screen.
                observeNavigation().onEach { destination ->
                    when (destination) {
                        is CartNavDirection.CatalogNavDirection ->
                            show(destination.query, destination.actionSource, destination.queryExpected)
                        is CartNavDirection.SimilarProductsDirection ->
                            showSimilarProductsScreen(
                                destination.screenArguments,
                                destination.actionSource,
                                destination.sourceItem
                            )
                        is CartNavDirection.CategoryNavDirection ->
                            navigateToCategory(
                                originalSearch = null,
                                categorySearch = destination.query,
                                brandFilterId = destination.brandFilterId,
                                pharmaGroupFilterId = destination.pharmaGroupFilterId,
                                actionSource = destination.actionSource,
                                queryExpected = destination.queryExpected
                            )
                        is CartNavDirection.CartBrandsDirection ->
                            showBrandsScreen(
                                null,
                                destination.filterType,
                                destination.actionSource,
                                null
                            )
                        is CartNavDirection.CatalogNavDirectionWithBranchFilter ->
                            show(
                                destination.query,
                                destination.actionSource,
                                R.id.categoryOrCatalogFragment,
                                destination.brandFilterId
                            )
                        is CartNavDirection.CategoryNavDirectionWithFilterType ->
                            navigateToCategory(
                                null,
                                null,
                                null,
                                null,
                                destination.actionSource,
                                null,
                                destination.filterType
                            )
                        // A null destination shows an alert with no title and the unknown-message
                        // text.
                        null -> showWeightsAlert(null, null)
                        // An item here is a favourite tap, which startLifecycleFlow handles.
                        is Item -> Unit
                        else -> showFavorites()
                    }
                }.launchIn(this)

                // Null or empty messages produce no snackbar; any other message shows briefly on
                // the fragment's view.
                observeMessages().onEach { errorMessage ->
                    if (!errorMessage.isNullOrEmpty()) {
                        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }.launchIn(this)
            }
        }

        setFragmentResultListener("request_key_sorting") { requestKey, bundle ->
            // The dialog's own result keys reach the list's filters.
            ResultListener(this, 0)(requestKey, bundle)
            // Results under this key apply their sorting to the feature group support. A bundle
            // without the intent, or an intent without the sorting extra, yields null, which
            // updateSelectedSorting ignores.
            if ("request_key_sorting" == requestKey) {
                val data = bundle.getParcelable<Intent>(EditActiveFeatureCodesFragment.BUNDLE_KEY_DATA)
                val selectedSorting = data?.getParcelableExtra<Sorting>(
                    EditActiveFeatureCodesFragment.EXTTRA_SELECTED_SORTING
                )
                updateSelectedSorting("support", selectedSorting)
            }
        }

        setFragmentResultListener("request_key_sorting_v2") { requestKey, bundle ->
            ResultListener(this, 1)(requestKey, bundle)
            if ("request_key_sorting_v2" == requestKey) {
                // The second sorting key carries its feature group id in the bundle and its intent
                // under HeaderContainer's data key.
                val featureId = bundle.getString("feature_group_id")
                val data = bundle.getParcelable<Intent>(HeaderContainer.BUNDLE_KEY_DATA)
                val selectedSorting = data?.getParcelableExtra<Sorting>(
                    EditActiveFeatureCodesFragment.EXTTRA_SELECTED_SORTING
                )
                updateSelectedSorting(featureId, selectedSorting)
            }
        }

        setFragmentResultListener("request_key_address") { requestKey, bundle ->
            ResultListener(this, 2)(requestKey, bundle)
            if ("request_key_address" == requestKey) {
                val data = bundle.getParcelable<Intent>(HeaderContainer.BUNDLE_KEY_DATA)
                val addressData = data?.getParcelableExtra<Address>(
                    EditActiveFeatureCodesFragment.EXTTRA_ADDRESS_DATA
                )
                // Unlike the added-address results, a missing address is still passed on, as null.
                viewModel.setFilterAddressData(addressData)
            }
        }

        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS") { requestKey, bundle ->
            ResultListener(this, 3)(requestKey, bundle)
            if ("REQUEST_KEY_ADD_ADDRESS" == requestKey) {
                // Added addresses arrive as the Address itself rather than inside an intent, and
                // are added only when present.
                bundle.getParcelable<Address>(HeaderContainer.BUNDLE_KEY_DATA)?.let { address ->
                    viewModel.addDeliveryAddress(address)
                }
            }
        }

        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS") { requestKey, bundle ->
            ResultListener(this, 4)(requestKey, bundle)
            if ("REQUEST_KEY_SELECT_ON_MAP_ADDRESS" == requestKey) {
                // A map-picked address takes the same path as an added one.
                bundle.getParcelable<Address>(HeaderContainer.BUNDLE_KEY_DATA)?.let { address ->
                    viewModel.addDeliveryAddress(address)
                }
            }
        }
    }

    // The list's own flows; the screens that have them override these.
    open fun observeFavorites(): Flow<List<FavoriteItem>> = emptyFlow()
    open fun getExtraSection(): SectionAdapter? = null
    open fun observeRemovedItems(): Flow<*> = emptyFlow<Any>()
    open fun observePromo(): Flow<*> = emptyFlow<Any>()
    /**
     * Hands out whatever createAdapter returns, typed as a ViewModel.
     */
    open fun viewModel(): ViewModel = createAdapter()

    /** Runs each time the list's collectors start; a screen whose list must reload overrides it. */
    open suspend fun refreshCart() {}

    fun showToast(text: String) = requireContext().showToast(text)

    fun showError(error: Any?) {
        (error as? Throwable)?.showErrorDialog(requireContext())
    }

    fun show(query: String?, actionSource: String?, queryExpected: Boolean) {
        // Opens search with only the query and false as its arguments.
        findNavController().navigate(ActionToSearch(query, false))
    }

    fun show(query: String?, actionSource: String?, destinationId: Int, brandFilterId: String?) {
        // Opens the item list, passing the brand filter id, the query and the action source in
        // that order.
        findNavController().navigate(ActionToItems(brandFilterId, query, actionSource))
    }

    fun showSimilarProductsScreen(screenArguments: Long, actionSource: String?, sourceItem: Item?) {
        findNavController().navigate(ActionToSimilarItems(screenArguments))
    }

    fun navigateToCategory(
        originalSearch: String?,
        categorySearch: String?,
        brandFilterId: String?,
        pharmaGroupFilterId: String?,
        actionSource: String?,
        queryExpected: Boolean?,
        filterType: String? = null
    ) {
        // Each slot takes the first non-null value of its pair: the brand before the pharma group,
        // and the category search before the original search. A null brand and a pharma group of
        // p1 open the list filtered by p1.
        findNavController().navigate(ActionToItems(brandFilterId ?: pharmaGroupFilterId, categorySearch ?: originalSearch, filterType))
    }

    fun showBrandsScreen(query: String?, filterType: String?, actionSource: String?, brandFilterId: String?) {
        // Uses the same item-list destination as navigateToCategory, with filterType in the third
        // slot.
        findNavController().navigate(ActionToItems(brandFilterId, query, filterType))
    }

    fun showWeightsAlert(title: String?, message: String?) {
        // A null title shows no title, and a null message falls back to the unknown-message
        // string.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message ?: getString(R.string.message_unknown))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showFavorites() {
        findNavController().navigate(R.id.itemsFavsFragment)
    }

    /** Puts the chosen sorting in place of the list's current one; no sorting leaves the list as it is. */
    fun updateSelectedSorting(featureGroupId: String?, sorting: Sorting?) {
        sorting ?: return
        with(createAdapter()) {
            // Reads filterState and writes filterables. Every sort entry is replaced with a new
            // one holding sorting, and the other entries keep their places: [brand, sort(old),
            // price] becomes [brand, sort(new), price]. A state with no sort entry stays the same,
            // because no entry is added.
            filterables.value = filterState.value.map {
                if (it is com.quarovex.data.valueobject.ItemFilterable.SortFilterable) com.quarovex.data.valueobject.ItemFilterable.SortFilterable(sorting) else it
            }
        }
    }

    /** The promo code status the cart shows; none until a code is applied. */
    var promoStatus: String? = null

    /** An event of the list's view model: an error is shown as one. */
    open fun doOnEvent(event: Any?) = showError(event)

    /** Loads the list's header; a share request reports the header's share tap. */
    suspend fun loadHeader(list: androidx.recyclerview.widget.RecyclerView, section: SectionAdapter, share: Boolean = false) {
        // Reported only when share is true; the event is built from this fragment and the header
        // share label.
        if (share) app.analytics4.AnalyticsReporter.reportEvent(app.analytics4.AnalyticsEvent.create(this, "Шэринг в заголовке"))
    }
}

/** The promo status of a cart without a code. */
const val NO_CODE = "NO_CODE"
