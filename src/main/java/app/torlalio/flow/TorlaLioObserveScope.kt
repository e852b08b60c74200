/*
 * Wires the scan screen's views and internal flows to collectors that all run in one
 * caller-supplied coroutine scope. Clicks on the picture button, the favorite checkbox and the
 * product detail views go to small handler objects, and eventFlow8 and eventFlow9 are handed to
 * the camera coroutines. navArgs.forProduct selects the data source. With resourceFlow, loading
 * emits eventFlow9 and shows progress, success fills the product detail panel and expands the
 * bottom sheet, and error opens a dialog. Analytics pairs are reported, and barcode events show a
 * not-found dialog.
 */
package app.torlalio.flow

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import android.content.res.ColorStateList
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.bindAccessibility
import app.common.clicks
import app.common.viewClicks
import app.errors.showErrorDialog
import app.itemdetails.StickerAdapter
import app.ui.clearDrawables
import app.ui.setDrawablesWithDefaults
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TorlaLioObserveScope(
    private val fragment: TorlaLioFragment,
) {

    /**
     * Every collector is launched into scope, so cancelling scope stops them all; the handler
     * objects are created anew on each call.
     */
    fun observe(scope: CoroutineScope) {
        with(fragment) {
            // Opens the system photo picker limited to images.
            viewBinding.loadPicture.clicks()
                .onEach { pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                .launchIn(scope)
            viewBinding.productDetail.favoriteCheckBox.clicks()
                .onEach {
                    // A click with no scanned item does nothing; otherwise isFavorite is flipped
                    // on that object in place, and the mutated object is emitted on eventFlow.
                    createAdapter().scannedItem?.let {
                        it.isFavorite = !it.isFavorite
                        eventFlow.tryEmit(it)
                    }
                }
                .launchIn(scope)
            // Each click stream gets its own handler object, whose invoke runs once per click.
            viewBinding.productDetail.availabilityIndex.viewClicks().onEach(AvailabilityIndexCollector(this)::invoke)
                .launchIn(scope)
            viewBinding.productDetail.orderedEarlier.viewClicks().onEach(SelectedItemCollector(this)::invoke).launchIn(scope)
            viewBinding.productDetail.root.viewClicks().onEach(ItemSuggestionCollector(this)::invoke).launchIn(scope)
            viewBinding.resumeScan.viewClicks().onEach(BottomSheetCollapser(this)::invoke).launchIn(scope)
            // eventFlow8 comes from the hidden bottom sheet, and eventFlow9 from loading and from
            // barcode events; they go to CameraStartCoroutine and CameraUnbindCoroutine
            // respectively.
            eventFlow8.onEach(CameraStartCoroutine(this)::invoke).launchIn(scope)
            eventFlow9.onEach(CameraUnbindCoroutine(this)::invoke).launchIn(scope)

            // In forProduct mode, productResourceFlow and ProductResourceHandler replace all of
            // the inline progress, panel and error handling below.
            if (!navArgs.forProduct) {
                createAdapter().resourceFlow.onEach { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            // eventFlow9 is emitted before progress is shown, so
                            // CameraUnbindCoroutine runs on every load.
                            eventFlow9.tryEmit(Unit)
                            showProgress(enable = true)
                        }

                        Resource.Status.SUCCESS -> {
                            showProgress(enable = false)
                            // Success with null data only hides progress and leaves the panel
                            // unchanged.
                            resource.data?.let { item ->
                                resetPanel()
                                val productDetailView = this.viewBinding.productDetail
                                val availabilityLabelView = productDetailView.availabilityIndex
                                updateShopper(item)
                                productDetailView.run {
                                    val favoriteArrowView = favoriteArrow
                                    val imageView = image
                                    val favoriteCheckedView = favoriteCheckBox
                                    val favourite = favoriteText

                                    // The arrow shows only when the item is unavailable, has
                                    // quantityInCart 0, has isGone exactly false and is not a
                                    // favorite, so a null isGone hides it. For example, false, 0,
                                    // false, false shows the arrow, and switching isFavorite to
                                    // true hides it.
                                    favoriteArrowView.isVisible = !(item.isAvailable || item.quantityInCart != 0 || item.isGone != false || item.isFavorite)
                                    // The hint uses the same test without isFavorite, so it stays
                                    // visible on a favorite and switches to the added-to-favorite
                                    // text.
                                    favourite.isVisible = !(item.isAvailable || item.quantityInCart != 0 || item.isGone != false)
                                    favourite.text = viewBinding.root.context.getString(
                                        if (item.isFavorite) R.string.text_hint_added_to_favorite
                                        else R.string.text_hint_add_to_favorite
                                    )

                                    favoriteCheckedView.isChecked = item.isFavorite
                                    // The description is read from the checkbox state set just
                                    // above, so it always matches item.isFavorite.
                                    favoriteCheckedView.contentDescription = getString(
                                        if (favoriteCheckedView.isChecked) R.string.accessibility_favorite
                                        else R.string.accessibility_not_favorite
                                    )
                                    bindAccessibility(item)
                                    name.text = item.name
                                    price.text = item.getAvailabilityLabel(requireContext())
                                    val availabilityIndex = item.availabilityIndex
                                    // The label shows only for a non-null index with non-empty
                                    // text. Its tint comes from getParsedColor, and direction 1
                                    // adds an up arrow, 2 a down arrow, and any other value clears
                                    // the drawables.
                                    if (availabilityIndex != null && availabilityIndex.text.isNotEmpty()) {
                                        ViewCompat.setBackgroundTintList(availabilityLabelView, ColorStateList.valueOf(availabilityIndex.getParsedColor()))
                                        availabilityLabelView.text = availabilityIndex.text
                                        when (availabilityIndex.direction) {
                                            1 -> availabilityLabelView.setDrawablesWithDefaults(0, R.drawable.ic_arrow_up)
                                            2 -> availabilityLabelView.setDrawablesWithDefaults(0, R.drawable.ic_arrow_down)
                                            else -> availabilityLabelView.clearDrawables()
                                        }
                                        availabilityLabelView.isVisible = true
                                    } else {
                                        availabilityLabelView.isVisible = false
                                    }
                                    (adapter.value as StickerAdapter).submitItems(item.stickers, null)
                                    manufacturer.setTextOrHide(item.brandName)
                                    orderedEarlier.setTextOrHide(item.buildPersonalOrderedText(root.context, true))
                                    storeQuantity.text = item.storesQuantityText
                                    // The nopic drawable is shown until the image loads.
                                    Glide.with(imageView)
                                        .load(item.imageUrl)
                                        .placeholder(R.drawable.nopic)
                                        .fitCenter()
                                        .into(imageView)
                                    // The sheet is expanded only after every field has been bound.
                                    bottomSheetBehavior.state = STATE_EXPANDED
                                }
                            }
                        }

                        Resource.Status.ERROR -> {
                            showProgress(enable = false)
                            // A null error only hides progress; otherwise the dialog receives a
                            // ScanSignalHandler for this fragment.
                            resource.error?.let {
                                it.showErrorDialog(requireContext(), ScanSignalHandler(this, 1))
                            }
                        }
                    }
                }.launchIn(scope)
            } else {
                createAdapter().productResourceFlow.onEach(ProductResourceHandler(this)::invoke).launchIn(scope)
            }

            // Reported only when the pair's second value is non-null. BarcodesSource.IMAGE marks
            // an uploaded image, and any other value marks a camera scan.
            createAdapter().analyticsEvents.onEach { pair ->
                pair?.second?.let { advice ->
                    val parameters = bundleOf(
                        "Экран" to "Поиск товаров по штрих-коду",
                        "Тип поиска" to "Штрих-код",
                        "Тип операции" to if (advice == BarcodesSource.IMAGE) "Загруженное изображение" else "Сканирование с камеры"
                    )
                    AnalyticsReporter.reportEvent(AnalyticsEvent("Поиск_товаров", parameters))
                }
            }.launchIn(scope)
            // Each barcode event emits eventFlow9 first and then shows a not-found dialog. Its OK
            // button only closes it, and any dismissal runs DialogDismissListener.
            createAdapter().barcodeEvents.onEach {
                eventFlow9.tryEmit(Unit)
                MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                    .setMessage(R.string.label_barcode_not_found)
                    .setPositiveButton(R.string.button_ok) { _, _ -> }
                    .setOnDismissListener(DialogDismissListener(this, 0))
                    .show()
            }.launchIn(scope)
        }
    }
}
