/*
 * Runs the screen for adding or editing a saved address: a name field, an address field with a
 * suggestion list inside a bottom sheet, a map, and a save button. Text typed into the address
 * field goes to the shared view model as a query. The view model's flows (map result, search
 * results, saved address, distance) are collected only while the view is started, and they drive
 * the progress bar, the button and the error state. Map objects that need closing are gathered in
 * one list and released in onDestroyView. Bottom sheet state changes are sent to the view model
 * and also decide when the button is shown.
 */
package com.quarovex.saas.ma.ui.address_add_edit

import addressedit.AddEditAddressArgs
import addressedit.AddressResultCoroutine
import addressedit.HintVisibilityHandler
import addressedit.ResourceStatusHandler
import addressedit.SaveAddressCoroutine
import addressedit.SuggestSelectedCoroutine
import addressedit.AddressViewModel
import addressedit.SuggestionsAdapter
import app.common.ActivityHelper
import app.common.awaitMap
import app.common.DimensionUtils
import app.common.clicks
import app.common.toGeoPoint
import app.delegate.viewBinding
import app.items.FocusSection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.huawei.hms.common.ResolvableApiException
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentAddEditAddressBinding
import location.LocationPermissionChecker
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Zoom
import app.ui.SectionDividerDecoration
import app.ui.setEndIconBottomMargin
import app.ui.setEndIconGravityBottom
import voicesearch.SpeechSearchFragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.ArrayList
import javax.inject.Inject

class AddEditAddressFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false), MenuProvider {

    /**
     * The view model is scoped to the parent fragment, so any other fragment that asks the same
     * parent with the same factory gets the same instance.
     */
    val viewModel: AddressViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    val addressArgs: AddEditAddressArgs by navArgs()

    val binding by viewBinding(FragmentAddEditAddressBinding::bind)

    /**
     * Each edit is copied into queryTextState. Clearing the field also sets mapEvents to null,
     * which drops the chosen point. The watcher is attached only while the view is started (see
     * the try/finally below).
     */
    val addressSelectListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            viewModel.queryTextState.value = text

            if (text.isEmpty()) {
                viewModel.mapEvents.value = null
            }
        }
    }

    var map: Map? = null

    private var mapObjectManager: MapObjectManager? = null

    /**
     * Closeables from the map SDK, including the map itself, are gathered here so they can be
     * closed together.
     */
    private var mapObjects: ArrayList<AutoCloseable>? = null

    /**
     * Written on every camera state emission from the map.
     */
    private var cameraState: CameraState? = null

    val addressAdapter by lazy { SuggestionsAdapter() }

    /**
     * Lazy, and it reads binding, so the first access must come after the view exists.
     */
    val bottomSheet by lazy { BottomSheetBehavior.from(binding.rootLayout) }

    /**
     * The title depends only on whether an address was passed in the navigation arguments.
     */
    override val primaryName: String
        get() = if (addressArgs.address == null) "Добавить адрес" else "Редактировать адрес"

    override val layoutId: Int get() = R.layout.fragment_add_edit_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is bound to the view lifecycle, so it goes away with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title =
            addressArgs.address?.name ?: getString(R.string.label_add_address)

        // The FocusSection adapter comes first, then the suggestions. The decoration draws
        // dividers only for the suggestions section, with no header and no divider after the last
        // item.
        binding.list.adapter =
            ConcatAdapter(
                FocusSection(),
                addressAdapter
            )
        binding.list.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
                (binding.list.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = false,
                drawLastItem = false
            ).apply { addSection(addressAdapter) }
        )
        val address = addressArgs.address
        with(binding) {
            nameInput.setEndIconGravityBottom()
            nameInput.setEndIconBottomMargin(DimensionUtils.dpToPx(4))
            addressInput.setEndIconGravityBottom()
            addressInput.setEndIconBottomMargin(DimensionUtils.dpToPx(4))
            // For home or work the name is preset and locked. Only a custom name gets focus
            // validation.
            if (addressArgs.isHome) {
                nameText.setText(R.string.home)
                nameText.isEnabled = false
            } else if (addressArgs.isWork) {
                nameText.setText(R.string.work)
                nameText.isEnabled = false
            } else {
                nameText.setText(address?.name)
                nameText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        if ((v as? TextInputEditText)?.text?.trim()?.isEmpty() == true) {
                            nameInput.error = getString(R.string.error_missing_name)
                            nameInput.isErrorEnabled = true
                            updateTextColors(true)
                        } else {
                            nameInput.error = null
                            nameInput.isErrorEnabled = false
                            updateTextColors(false)
                        }
                    } else {
                        nameInput.isErrorEnabled = false
                        updateTextColors(false)
                    }
                }
                // Runs the blur check once on a prefilled name. For example, a name of "  " is not
                // empty, but its trimmed text is, so the error is shown right away.
                if (!nameText.text.isNullOrEmpty()) nameText.onFocusChangeListener?.onFocusChange(nameText, false)
            }
            // Gaining focus starts the prefill. Every focus change, gained or lost, is also
            // forwarded to viewModel.addressFocused.
            binding.address.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    viewLifecycleOwner.lifecycleScope.launch { prefillAddressText() }
                } else {
                    // On focus loss the error is shown while the field is blank and cleared
                    // once it has text.
                    if ((v as? TextInputEditText)?.text?.trim()
                            ?.isEmpty() == true
                    ) {
                        addressInput.error = getString(R.string.error_missing_address)
                        addressInput.isErrorEnabled = true
                        updateTextColors(true)
                    } else {
                        addressInput.error = null
                        addressInput.isErrorEnabled = false
                        updateTextColors(false)
                    }
                }
                viewModel.addressFocused.value = hasFocus
            }
            // The peek height is the button's bottom plus its bottom margin, so the collapsed
            // sheet shows everything down to the button. For example, bottom 480 with margin 16
            // gives 496 px. If layout is still pending, the listener recomputes it on every layout
            // pass.
            if (button.isLaidOut && !button.isLayoutRequested) {
                bottomSheet.peekHeight =
                    button.bottom + ((button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            } else {
                button.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
                    bottomSheet.peekHeight =
                        view.bottom + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                }
            }
        }
        // When editing with saved address text, the query is cleared and the saved point is sent
        // as a map event. When adding, the sheet opens expanded with the keyboard on the address
        // field.
        if (address != null) {
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.button.text = getString(R.string.button_save_changes)
            address.address?.let {
                viewModel.queryTextState.value = null
                val addressSuggest = AddressSuggest(
                    name = it,
                    latitude = address.latitude,
                    longitude = address.longitude
                )
                viewModel.mapEvents.value = addressSuggest
            }
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            ActivityHelper.showKeyboard(binding.address)
            binding.button.text = getString(R.string.button_save_address)
        }

        // Each sheet state goes to the view model and sets the arrow icon. Expanded hides the
        // button unless the address field has focus. Collapsed shows it unless a custom name is
        // empty. Dragging always hides it.
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                viewModel.sheetState.value = newState
                binding.arrow.setImageResource(
                    if (newState == BottomSheetBehavior.STATE_EXPANDED)
                        R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
                )
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    val addressFocused = binding.addressInput.editText?.isFocused == true
                    if (!addressFocused) {
                        binding.button.visibility = View.GONE
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    with(binding) {
                        button.visibility =
                            if (!addressArgs.isHome && !addressArgs.isWork && binding.nameText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    binding.button.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // repeatOnLifecycle restarts this block every time the view reaches STARTED and cancels it
        // when the view falls below that state. Because of this, setupMapAndPoint can run several
        // times over the view's life.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { setupMapAndPoint() }
                // The suggestions, the suggestion picked, saving and removal run while the view is
                // started, as the map does.
                combine(viewModel.mapResultFlow, viewModel.searchResultFlow) { suggest, items ->
                    @Suppress("UNCHECKED_CAST")
                    Pair(suggest as Resource<*>, items as Resource<List<Any>>)
                }.onEach { HintVisibilityHandler(it) }.launchIn(this)
                addressAdapter.selections.onEach { SuggestSelectedCoroutine(this@AddEditAddressFragment)(it) }.launchIn(this)
                // Each click runs a new SaveAddressCoroutine with the address from the arguments,
                // which is null when adding.
                binding.button.clicks()
                    .onEach { SaveAddressCoroutine(this@AddEditAddressFragment, address)(binding.button) }
                    .launchIn(this)
                viewModel.addressFlow.onEach { AddressResultCoroutine(this@AddEditAddressFragment)(it as Resource<*>) }.launchIn(this)
                @Suppress("UNCHECKED_CAST")
                viewModel.distanceFlow.onEach { ResourceStatusHandler(it as Resource<Any>) }.launchIn(this)
                // The listener is added for each started period and removed in the finally block
                // when that period is cancelled, so it never stacks.
                binding.address.addTextChangedListener(addressSelectListener)
                try {
                    // collectLatest suspends until the block is cancelled, so nothing after it in
                    // this scope runs before then.
                    viewModel.mapResultFlow.collectLatest { addressDataResource ->
                        val addressSuggest = addressDataResource.data
                        showProgress(addressDataResource.isLoading)
                        if (addressDataResource.isSuccess && addressSuggest != null) {
                            // A successful result whose name matches the saved address text clears
                            // the address error.
                            if (address != null && addressSuggest.name == address.address) {
                                binding.addressInput.error = null
                                binding.addressInput.isErrorEnabled = false
                                updateTextColors(false)
                            }
                        }
                        // This runs after showProgress, so the button visibility set by
                        // updateButton replaces the one showProgress set.
                        updateButton(binding.address.text?.toString().orEmpty(), addressSuggest)
                    }
                } finally {
                    binding.address.removeTextChangedListener(addressSelectListener)
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_add_address, menu)
        // The clear action is shown only when an existing address is being edited.
        if (addressArgs.address != null) {
            menu.findItem(R.id.action_clear).isVisible = true
        } else {
            menu.findItem(R.id.action_clear).isVisible = false
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the clear item is handled: it asks for confirmation, and Yes deletes the address
        // through the view model. Returning false leaves other items to other providers.
        if (menuItem.itemId == R.id.action_clear) {
            MaterialAlertDialogBuilder(
                requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog
            ).setMessage(R.string.label_question_delete_address)
                .setPositiveButton(
                    R.string.label_yes
                ) { _, _ ->
                    addressArgs.address?.let { viewModel.deleteAddress(it) }
                }
                .setNegativeButton(
                    R.string.label_no
                ) { _, _ -> }
                .create().show()
            return true
        }
        return false
    }

    private suspend fun setupMapAndPoint() {
        // Every closeable the map hands out is collected here so that onDestroyView can close them
        // together; a restart first closes the previous run's, all but the map that the view keeps.
        mapObjectManager?.removeAll()
        mapObjects?.forEach { if (it !== map) it.close() }
        mapObjects = arrayListOf()

        // The awaited map is tracked for closing and stored in map.
        binding.mapView.awaitMap()?.also { mapObjects?.add(it) }.also { map = it }

        mapObjectManager = MapObjectManager(map!!)
        mapObjects?.add(mapObjectManager!!)

        // The subscription handle is tracked too, so it is closed together with the rest.
        map!!.camera.stateChannel.connect {
            cameraState = it
        }.also { mapObjects?.add(it) }

        // Priority is the saved address point, then device location, then the view model's main
        // address. If none is available, the camera stays where it is.
        val address = addressArgs.address?.toGeoPoint()
        if (address != null) {
            moveCamera(address)
        } else {
            // No saved point: try the device location first, then the one the view model provides
            var point = resolveLocation()
            if (point == null) point = viewModel.getMainAddress()?.toGeoPoint()
            if (point != null) moveCamera(point)
        }
    }

    /**
     * Expands the sheet and takes the name from the current map result. Query and map event are
     * cleared first; after a 100 ms wait, setText fires the text watcher, which writes the same
     * text back as the query.
     */
    private suspend fun prefillAddressText() {
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        val addressDataResource = viewModel.mapResultFlow.value
        val addressText = addressDataResource.data?.name.orEmpty()
        viewModel.queryTextState.value = null
        viewModel.mapEvents.value = null
        delay(100)
        binding.address.setText(addressText)
        ActivityHelper.showKeyboard(binding.address)
    }

    /**
     * For home or work, the button is visible only when a suggestion exists. Otherwise it is
     * hidden only when the text is empty and there is no suggestion. It is enabled only when both
     * text and suggestion are present. For example, a custom name with text "Main st" and no
     * suggestion gives a visible but disabled button.
     */
    fun updateButton(text: String, addressSuggest: AddressSuggest?) {
        binding.button.visibility =
            if (addressArgs.isHome || addressArgs.isWork)
                if (addressSuggest != null) View.VISIBLE else View.GONE
            else
                if (text.isEmpty()) if (addressSuggest == null) View.GONE else View.VISIBLE else View.VISIBLE

        binding.button.isEnabled = text.isNotEmpty() && addressSuggest != null
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created. The activity result is ignored.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /**
     * Returns the device location as a GeoPoint, or null. When the exception carries a resolution,
     * it starts that resolution; any other throwable is swallowed, and the method returns null
     * either way.
     */
    suspend fun resolveLocation(): GeoPoint? {
        try {
            return LocationPermissionChecker(requireActivity()).checkLocation(false)?.toGeoPoint()
        } catch (exception: Throwable) {
            // Ask the user to resolve location settings when the provider allows it
            when (exception) {
                is com.google.android.gms.common.api.ResolvableApiException -> {
                    resolutionLauncher.launch(
                        IntentSenderRequest.Builder(
                            exception.resolution.intentSender
                        ).build()
                    )
                }
                is ResolvableApiException -> {
                    // This exception's resolution can be null, so the intent sender is checked
                    // before launching.
                    if (exception.resolution?.intentSender != null) {
                        resolutionLauncher.launch(
                            IntentSenderRequest.Builder(
                                exception.resolution.intentSender
                            ).build()
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Centers the camera on the point at zoom 17. Does nothing while map is null.
     */
    fun moveCamera(point: GeoPoint) {
        map?.run {
            camera.move(
                CameraPosition(
                    point = point,
                    zoom = Zoom(17f)
                )
            )
        }
    }

    /**
     * Closes every tracked object, the map included, and nulls the references so a later
     * setupMapAndPoint starts with nothing left over.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        map = null
        mapObjectManager?.removeAll()
        mapObjectManager = null
        mapObjects?.forEach { it.close() }
        mapObjects?.clear()
        mapObjects = null
    }

    /**
     * While loading, the button is made INVISIBLE rather than GONE, so it keeps its space; when
     * loading ends it is made visible.
     */
    fun showProgress(visible: Boolean) {
        with(binding) {
            progress.visibility = if (visible) View.VISIBLE else View.GONE
            button.visibility = if (!visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Name validation and address validation share these colors, so whichever check ran last sets
     * the title, the placeholder and the address text color.
     */
    fun updateTextColors(hasError: Boolean) {
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (hasError) R.color.red else R.color.hint_color
            )
        )
        binding.addressInput.setPlaceholderTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasError) R.color.red else R.color.hint_color
                )
            )
        )
        binding.address.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (hasError) R.color.red else R.color.on_surface_color
            )
        )
    }
}
