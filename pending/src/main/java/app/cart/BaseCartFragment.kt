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
import voicesearch.SpeechSearchFragment

import com.google.android.material.snackbar.Snackbar
import com.quarovex.data.valueobject.AddCartWarning
import com.quarovex.saas.directions.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseCartFragment(useSpeechRecognizer: Boolean = false) :
    SpeechSearchFragment(useSpeechRecognizer) {
    /**
     * Must be assigned before viewModel is first read, because the factory is only requested then;
     * the view model is scoped to the activity and shared by its fragments.
     */
    lateinit var binding: GlobalViewModelFactory
    val viewModel: CartViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { binding }
    )
    /**
     * Registered as a property initializer, so it is in place before the fragment is created, as
     * registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler2(5))

    abstract fun createAdapter(): FavoritesRepository
    abstract fun submitItems(items: List<ItemAdapter>)
    abstract fun submitStores(items: List<ItemAdapter>)
    abstract fun observeMessages(): Flow<String?>
    abstract fun observeNavigation(): Flow<Any?>
    abstract fun observeSelection(): Flow<Boolean>
    abstract fun observeErrors(): Flow<Any?>
    abstract fun observeLoading(): Flow<Boolean>
    abstract fun observeWarnings(): Flow<String?>
    abstract fun observeTotals(): Flow<Double>
    abstract fun observeCartItems(): Flow<Any?>
    abstract fun createCartController(): CartController

    fun showTooltip(anchor: View, message: CharSequence) {
        val popupBinding = PopupBinding.inflate(LayoutInflater.from(requireContext()))
        popupBinding.text.text = message
        val popupView = popupBinding.root
        // Leaves 16dp on each side, e.g. a 1080px screen at density 3 gives 1080 - 96 = 984px.
        val width = DimensionUtils.screenWidth(requireContext()) - DimensionUtils.dpToPx(32)
        val popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = R.style.PopupAnimation
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        // With Gravity.BOTTOM the offset counts up from the screen bottom, so the popup's bottom
        // sits half a margin above the anchor's top. E.g. height 2000, anchor top 1500, margin 24
        // gives 524.
        val yOffset = DimensionUtils.screenHeight(requireContext()) - location[1] +
                requireContext().resources.getDimensionPixelSize(R.dimen.vertical_margin_half)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset)
        // The popup closes by itself after 5 seconds.
        anchor.postDelayed({ popupWindow.dismiss() }, 5000L)
    }

    fun showCartWarning(warning: AddCartWarning, onActionClick: (suspend () -> Unit)?) {
        val binding = AddToCartTooltipBinding.inflate(LayoutInflater.from(requireContext()))
        // Trimmed because fromHtml can leave trailing line breaks after block tags, which would
        // pad the dialog.
        binding.text.text = HtmlCompat.fromHtml(warning.text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
        binding.button.text = warning.button?.text
        // The button is hidden when it has no text.
        binding.button.visibility = if (warning.button?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()

        // Insets the background 16dp on the left and right.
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
            // Same condition as the visibility rule, so the action only runs when the button has
            // text.
            if (!warning.button?.text.isNullOrEmpty()) {
                // Launched in the view's scope, so the action is cancelled if the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    SuspendWrapper(onActionClick).run()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors start each time the view reaches STARTED and are cancelled when it drops
            // below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // refreshCart runs on every restart of this collection, not only the first.
                observeCartItems()
                    .onStart { refreshCart() }
                    .onEach {}
                    .launchIn(this)

                observeTotals()
                    .onEach {}
                    .launchIn(this)

                // Null or empty warnings show nothing.
                observeWarnings()
                    .onEach { warnings ->
                        warnings?.takeIf { it.isNotEmpty() }
                            ?.let { showToast(it) }
                    }
                    .launchIn(this)

                observeLoading()
                    .onEach {}
                    .launchIn(this)

                observeErrors()
                    .onEach { showError(it) }
                    .launchIn(this)

                observeSelection()
                    .onEach {}
                    .launchIn(this)

                // Unlisted destination types fall through to showFavorites.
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
                        // A null destination shows the weights alert.
                        null -> showWeightsAlert(null, null)
                        else -> showFavorites()
                    }
                }.launchIn(this)

                // Empty or null messages show no snackbar; requireView is valid here because
                // collection runs only while the view is STARTED.
                observeMessages().onEach { errorMessage ->
                    if (!errorMessage.isNullOrEmpty()) {
                        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }.launchIn(this)
            }
        }

        setFragmentResultListener("request_key_sorting") { requestKey, bundle ->
            if ("request_key_sorting" == requestKey) {
                // Missing data yields a null sorting, which is still passed on.
                val data = bundle.getParcelable<Intent>(EditActiveFeatureCodesFragment.BUNDLE_KEY_DATA)
                val selectedSorting = data?.getParcelableExtra<SortingItem>(
                    EditActiveFeatureCodesFragment.EXTTRA_SELECTED_SORTING
                )
                // This key always updates the "support" group.
                updateSelectedSorting("support", selectedSorting)
            }
        }

        setFragmentResultListener("request_key_sorting_v2") { requestKey, bundle ->
            if ("request_key_sorting_v2" == requestKey) {
                // The group id may be null if the bundle lacks it.
                val featureId = bundle.getString("feature_group_id")
                val data = bundle.getParcelable<Intent>(HeaderContainer.BUNDLE_KEY_DATA)
                val selectedSorting = data?.getParcelableExtra<SortingItem>(
                    EditActiveFeatureCodesFragment.EXTTRA_SELECTED_SORTING
                )
                updateSelectedSorting(featureId, selectedSorting)
            }
        }

        setFragmentResultListener("request_key_address") { requestKey, bundle ->
            if ("request_key_address" == requestKey) {
                val data = bundle.getParcelable<Intent>(HeaderContainer.BUNDLE_KEY_DATA)
                val addressData = data?.getParcelableExtra<AddressData>(
                    EditActiveFeatureCodesFragment.EXTTRA_ADDRESS_DATA
                )
                // A null address is still passed on.
                viewModel.setFilterAddressData(addressData)
            }
        }

        setFragmentResultListener("REQUEST_KEY_ADD_ADDRESS") { requestKey, bundle ->
            if ("REQUEST_KEY_ADD_ADDRESS" == requestKey) {
                // Ignored when the bundle holds no address.
                bundle.getParcelable<AddressWithCustomBody>(HeaderContainer.BUNDLE_KEY_DATA)?.let { address ->
                    viewModel.addDeliveryAddress(address)
                }
            }
        }

        // Handled the same way as a manually added address.
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS") { requestKey, bundle ->
            if ("REQUEST_KEY_SELECT_ON_MAP_ADDRESS" == requestKey) {
                bundle.getParcelable<AddressWithCustomBody>(HeaderContainer.BUNDLE_KEY_DATA)?.let { address ->
                    viewModel.addDeliveryAddress(address)
                }
            }
        }
    }
}
