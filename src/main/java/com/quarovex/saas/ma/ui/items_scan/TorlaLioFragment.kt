package com.quarovex.saas.ma.ui.items_scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cart.CartViewModel
import app.checkout.BarcodeScannerFactory
import app.delegate.viewBinding
import app.databinding.FragmentTorlaLioBinding
import app.di2.GlobalViewModelFactory
import app.itemdetails.StickerAdapter
import camera.standin.ScanCamera
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.suspendCancellableCoroutine
import barcode.toDecodeResult
import kotlin.coroutines.resume
import app.torlalio.flow.BarcodesSource
import app.torlalio.flow.BottomSheetStateCallback
import app.torlalio.flow.LifecycleCollectLauncher
import app.torlalio.flow.ScanResultCallback
import app.torlalio.flow.TorlaLioArgs
import app.torlalio.flow.TorlaLioViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.BarcodeDecodeResult
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * Поиск товара по штрихкоду: камера (или выбранное изображение) даёт код, найденный товар
 * показывается в нижней панели. Открытый для продукта (forProduct) экран возвращает продукт
 * вызвавшей активности.
 */
class TorlaLioFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment() {

    /** Set by TorlaLioFragmentProvider after construction; serves the activity-wide cart view model. */
    lateinit var binding: GlobalViewModelFactory

    val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { binding })

    val viewBinding by viewBinding(FragmentTorlaLioBinding::bind)

    private val viewModel: TorlaLioViewModel by viewModels { viewModelFactory }

    val navArgs: TorlaLioArgs by navArgs()

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /** Sticker chip clicks of the shown item. */
    val stickerClicks = MutableSharedFlow<Pair<View, com.quarovex.data.valueobject.ItemSticker>>(extraBufferCapacity = 5)

    val adapter = lazy { StickerAdapter(stickerClicks) }

    /** Favourite toggles of the shown item. */
    val eventFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)

    /** Opens the shown item. */
    val eventFlow1 = MutableSharedFlow<Item>(extraBufferCapacity = 5)

    /** The availability index badge that was tapped. */
    val eventFlow4 = MutableSharedFlow<View>(extraBufferCapacity = 5)

    /** "Ordered earlier" of the shown item. */
    val eventFlow7 = MutableSharedFlow<Item>(extraBufferCapacity = 5)

    /** Starts the camera; the last start is kept for the collectors that start with the view. */
    @JvmField
    val eventFlow8 = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 5)

    /** Stops the camera. */
    val eventFlow9 = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    @JvmField
    val permissionLauncher3 =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { ScanResultCallback(this, 1).onActivityResult(it) }

    val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { ScanResultCallback(this, 0).onActivityResult(it) }

    private val scanner by lazy { BarcodeScannerFactory.createScanner() }

    override val layoutId: Int
        get() = R.layout.fragment_torla_lio

    override val primaryName: String
        get() = "Поиск товаров по штрих-коду"

    fun createAdapter(): TorlaLioViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.bottomSheet).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            skipCollapsed = true
            addBottomSheetCallback(BottomSheetStateCallback(this@TorlaLioFragment))
        }
        viewBinding.productDetail.stickersList.adapter = adapter.value
        viewBinding.loadPicture.isVisible = true

        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectLauncher(this@TorlaLioFragment, Lifecycle.State.STARTED, this@TorlaLioFragment).launch()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            eventFlow.onEach { viewModel.toggleItem(it) }.launchIn(this)
            eventFlow1.onEach { openItem(it) }.launchIn(this)
            eventFlow7.onEach { openItem(it) }.launchIn(this)
            eventFlow4.onEach { anchor ->
                viewModel.scannedItem?.availabilityIndex?.let {
                    Toast.makeText(anchor.context, it.text, Toast.LENGTH_LONG).show()
                }
            }.launchIn(this)
        }

        // The camera starts once the permission is there; otherwise it is asked for first.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewBinding.helpText.setText(R.string.label_help_text)
            eventFlow8.tryEmit(Unit)
        } else {
            permissionLauncher3.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Binds a frame analyzer to this screen's view lifecycle. The camera is a stand-in
     * (camera.standin.ScanCamera) that takes the place of CameraX's camera, so nothing else of
     * CameraX stays bound. Each frame goes to the barcode scanner; a decoded code is handed to the
     * view model as a camera result, and the frame is closed once it has been read.
     */
    fun bindCamera(cameraProvider: ProcessCameraProvider) {
        cameraProvider.unbindAll()
        ScanCamera.bind(viewLifecycleOwner, ContextCompat.getMainExecutor(requireContext())) { proxy ->
            val frame = InputImage.fromBitmap(proxy.toBitmap(), proxy.imageInfo.rotationDegrees)
            viewLifecycleOwner.lifecycleScope.launch {
                // One frame at a time: the next one comes after this one is closed.
                val barcode = suspendCancellableCoroutine<Any?> { continuation ->
                    scanner.process(frame)
                        .addOnSuccessListener { continuation.resume(it.toDecodeResult()) }
                        .addOnFailureListener { continuation.resume(null) }
                }
                proxy.close()
                if (barcode != null) {
                    // The camera pauses on a code until its answer is done with (eventFlow8 starts it again).
                    ScanCamera.unbind()
                    viewModel.barcodeResultsFlow.tryEmit(Pair(barcode as BarcodeDecodeResult, BarcodesSource.CAMERA))
                }
            }
        }
        viewBinding.helpLabel.setText(R.string.label_help_text)
    }

    fun showProgress(enable: Boolean) {
        viewBinding.progress.isVisible = enable
    }

    /** The product goes back to the caller: the camera is no longer needed. */
    fun onProductFound() {
        eventFlow9.tryEmit(Unit)
    }

    /** Clears what the panel showed for the previous item. */
    fun resetPanel() {
        adapter.value.submitItems(emptyList(), null)
        viewBinding.productDetail.warningsList.isVisible = false
    }

    /** Shows how many of the item are in the cart, and its limit. */
    fun updateShopper(item: Item) {
        viewBinding.productDetail.shopper.updateCount(item.quantityInCart, item.availableQuantity, false)
    }

    private fun openItem(item: Item) {
        findNavController().navigate(
            DirectionsFactory.actionToDeeplinkProduct(item.id, item.code, "Поиск по штрихкоду")
        )
    }
}
