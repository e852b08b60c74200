/*
 * Applies each Resource<Item> emission to an item details screen. When data is present, it reports
 * a product-details e-commerce event, titles the action bar and navigation destination, and fills
 * the fragment's sections. It also rebuilds one header and one variant row per attribute inside
 * the fragment's ConcatAdapter. The status branch then runs whether or not data was present,
 * driving the loading, hidden or error state of the state section.
 */
package app.itemdetails

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.analytics4.AnalyticsReporter
import app.analytics4.AnalyticsSource
import app.checkout.ActionFactory
import app.common.dpToPx
import app.errors.toErrorContent
import app.items.HorizontalWrapperSection
import app.items.TextHeaderSection
import app.items.addSectionBefore
import app.items.removeSections
import app.layout.marginsOf
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Property
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct

internal class ItemResourceCollector(private val fragment: ItemDetailsFragment) {
    fun collect(resource: Resource<Item>) {
        val descriptionAdapterLazy = fragment.descriptionAdapter
        val textHeaderSectionLazy = fragment.headerSection
        val item = resource.data

        if (item != null) {
            item.source = AnalyticsSource.ITEM_DETAILS
            // Every emission that carries data reports again, so a LOADING emission followed by
            // SUCCESS with the same item gives two events. The price is sent in rubles and the id
            // as text.
            AnalyticsReporter.yandexReporter.reportECommerce(
                ECommerceEvent.showProductDetailsEvent(
                    ECommerceProduct(item.id.toString()).apply {
                        actualPrice = ECommercePrice(ECommerceAmount(item.price, "RUB"))
                        name = item.name
                    },
                    null,
                ),
            )
            with(fragment) {
                (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = item.name
                findNavController().currentDestination?.label = item.name
                // The flag reads the view model's current item state rather than `item`, so it
                // follows whatever that state holds at this moment.
                menuItem?.isVisible = viewModel().itemState.value.data?.linkUrl.isNullOrEmpty().not()
                itemSectionAdapter().setItem(item)
                // The listener is only registered when the holder at layout position 1 already
                // exists; before the first layout, findViewHolderForLayoutPosition returns null
                // and nothing is attached.
                if (item.availabilityInfo?.isInOtherCities == true) {
                    val itemView = binding()
                        .recyclerView
                        .findViewHolderForLayoutPosition(1)
                        ?.itemView
                    if (itemView != null) {
                        val viewTreeObserver = itemView.viewTreeObserver
                        viewTreeObserver.addOnGlobalLayoutListener(CartRepository(itemView, viewTreeObserver, this))
                    }
                }
                propertyImportantSection.value.submitItems(item.propertiesImportant, null)
                // Сохраняем состояние recyclerView
                val layoutState = binding().recyclerView.layoutManager?.onSaveInstanceState()
                val concatAdapter = binding().recyclerView.adapter as ConcatAdapter

                concatAdapter.removeSections(itemSectionAdapter(), textHeaderSectionLazy.value)
                binding().recyclerView.layoutManager?.onRestoreInstanceState(layoutState)
                // Each attribute adds its header first and then its variant row, both placed
                // before the same header section. This keeps the pairs in attribute order, e.g.
                // attributes A, B give header A, row A, header B, row B.
                item.attributes?.forEach { attribute ->
                    TextHeaderSection(attribute.title)
                        .apply {
                            margins = marginsOf(16, 8, 16, 8)
                            titleSize = 13
                        }
                        .also { concatAdapter.addSectionBefore(it, textHeaderSectionLazy.value) }
                    val variantAdapter = VariantSectionAdapter(variantClicks)
                    val items = attribute.variants
                    // Variants flagged isCurrent are passed on after submission, so the selection
                    // is applied once the adapter holds the new list.
                    val checkedItems = attribute.variants.filter { it.isCurrent }
                    val click = ActionFactory(attribute, variantAdapter, 16)
                    variantAdapter
                        .apply {
                            // Checks are cleared before the new list goes in, so no checked state
                            // from an earlier list carries over.
                            setAllChecked(false)
                            submitItems(items) { onItemsSubmitted(items, checkedItems, click) }
                        }
                        .let {
                            HorizontalWrapperSection(
                                sharedPool,
                                false,
                                dpToPx(10),
                                0,
                                dpToPx(16),
                                it,
                            )
                        }
                        .also { concatAdapter.addSectionBefore(it, textHeaderSectionLazy.value) }
                }
                categoriesSection.value.submitItems(item.categories, null)
                // A null or empty description submits null instead of a list. A text such as
                // "Steel" becomes one Property under the label_description label.
                if (item.description.isNullOrEmpty()) {
                    descriptionAdapterLazy.value.submitItems(null, null)
                } else {
                    descriptionAdapterLazy.value.submitItems(
                        listOf(
                            Property(
                                getString(R.string.label_description),
                                item.description!!,
                            ),
                        ),
                        null,
                    )
                }
                highlightedSection.value.submitItems(item.highlightedProperties, null)
                // The chat shows only when the order count is exactly 0 and hasManufacturerChat is
                // true; a null flag counts as false.
                chatSection().setShown(
                    (detailsViewModel().orderCount.value).toInt() == 0 && item.hasManufacturerChat == true,
                    false,
                )
                propertyAdapter.value.submitItems(item.properties, null)
                chatButtonSection.value.setItem(item.highlightedProperties.isNullOrEmpty())
                richPropertySection.value.submitItems(item.propertiesRich, null)
                propertySection.value.submitItems(item.propertiesNewScreen, null)
                ratingSection().setItem(item.rating)

                originalSection().setItem(item.itemOriginal)
            }
        }
        // LOADING with cached data both fills the sections above and shows the loader.
        when (resource.status) {
            Resource.Status.LOADING -> fragment.stateSection().showLoading()
            Resource.Status.SUCCESS -> {
                fragment.onItemLoaded(resource.data)
                fragment.stateSection().hide()
            }

            Resource.Status.ERROR -> {
                // An ERROR emission with a null error changes nothing in the state section.
                resource.error?.let { error ->
                    with(fragment) {
                        stateSection().setFillHeight(false)
                        stateSection().showError(
                            error.toErrorContent(requireContext()),
                        )
                    }
                }
            }
        }
    }
}
