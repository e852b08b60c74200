/*
 * Acts as a function object whose `kind` decides what `invoke` produces for the item details
 * screen. Depending on `kind`, it returns a section header, a state section, a horizontal wrapper
 * or section adapter, a merged flow of fragment and view-model sources, or it runs a side effect
 * that emits a retry request. Kind 1 wires its retry action to a second instance of kind 19, so a
 * tap emits into `retryRequests`. Kinds 4 and 14 hand back sections the fragment already owns
 * instead of building new ones. The result is typed `Any?`, so each caller must know which type
 * its kind yields.
 */
package app.itemdetails

import app.items.HorizontalWrapperSection
import app.items.SectionAdapter
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import app.base.updates
import app.common.clicks
import app.common.dp
import app.common.observe
import app.layout.createMargins
import app.specials.SpecialsAdapter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.z

class ItemDetailsSectionFactory(
    private val fragment: ItemDetailsFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any value without a branch, including negatives and anything above 20, falls through to
     * `else` and builds a categories adapter.
     */
    override fun invoke(): Any? = when (kind) {

        // This is the only header here with title size 16; the headers at kinds 12, 15 and 20 use
        // 13.
        0 -> TextHeaderSection(fragment.getString(R.string.label_item_specials)).apply {
            configure(false, false)
            margins = createMargins(16, 16, 16, 16, "<set-?>")
            titleSize = 16
        }

        1 -> StateSection(
            StateTexts().apply {
                errorAction = fragment.getString(R.string.button_retry_again)
                fillHeight = false
            }
        ).apply {
            // The action is a factory of kind 19, so each click runs the branch at 139 and asks
            // the main view model to retry.
            onActionClick = ItemDetailsSectionFactory(fragment, 19)
        }

        // Reads `fragment.specialsSection` each time this kind is invoked and wraps that existing
        // adapter rather than creating one.
        2 -> HorizontalWrapperSection(
            null,
            true,
            8.dp,
            0,
            0.dp,
            arrayOf<SectionAdapter>(fragment.specialsSection),
            17
        )

        // The adapters use kinds 3, 4, 1 and 5 of `ItemDetailsSpanFunction`, one per adapter, for
        // their empty-state callbacks.
        3 -> SpecialsAdapter(true).also {
            it.onEmptyChanged = ItemDetailsSpanFunction(fragment, 3)
        }

        // Returns the fragment's own instance, so repeated calls share one section.
        4 -> fragment.detailsSection

        5 -> HorizontalWrapperSection(
            null,
            false,
            0.dp,
            0,
            0,
            arrayOf<SectionAdapter>(fragment.categoriesSection),
            53
        )

        // `merge` forwards values from every source as each one emits, with no order between
        // sources, and completes only after all of them complete.
        6 -> merge(
            fragment.viewModel.getFavoriteFlow(),
            fragment.detailsViewModel.favoriteEvents.b().observe(),
        )

        7 -> merge(
            fragment.reloadRequests.j(250L),
            fragment.viewModel.updates(),
            fragment.detailsViewModel.updates(),
        )

        // Notify-button clicks pass through `ItemDetailsFlow` kind 2, and `filterNotNull` drops
        // nulls before the `onEach` action runs. Those clicks are then mixed with notify results
        // and select events.
        8 -> merge(
            ItemDetailsFlow(fragment.viewBinding.notify.clicks(), fragment, 2)
                .filterNotNull()
                .onEach(ItemDetailsFlowAction(2, null)),
            fragment.itemViewModel.notifyResult,
            fragment.viewModel.selectFlow.b(),
            fragment.detailsViewModel.selectEvents.b(),
        )

        9 -> merge(
            fragment.itemViewModel.removeResult,
            fragment.viewModel.getRemoveFlow(),
            fragment.detailsViewModel.removeEvents.b().observe(),
        )

        10 -> merge(
            fragment.addRequests,
            fragment.viewModel.getAddFlow(),
            fragment.detailsViewModel.addEvents.b().observe(),
        )

        11 -> fragment.itemViewModel.itemResult.b().observe().z()

        // This header and the one at 144 share margins of 16, 0, 16 and 16 and a title size of 13.
        12 -> TextHeaderSection(fragment.getString(R.string.label_original_item)).apply {
            configure(false, false)
            margins = createMargins(16, 0, 16, 16, "<set-?>")
            titleSize = 13
        }

        13 -> fragment.itemViewModel.originalItemResult.b().observe()

        14 -> fragment.footerSection

        15 -> TextHeaderSection(fragment.getString(R.string.label_properties_important)).apply {
            configure(false, false)
            // Unlike the other size-13 headers, this one has 8 above and below.
            margins = createMargins(16, 8, 16, 8, "<set-?>")
            titleSize = 13
        }

        16 -> HorizontalWrapperSection(
            null,
            false,
            (16).dp,
            0,
            (16).dp,
            arrayOf<SectionAdapter>(fragment.propertiesImportantSection),
            21
        )

        17 -> PropertyImportantSectionAdapter().also {
            it.onEmptyChanged = ItemDetailsSpanFunction(fragment, 4)
        }

        18 -> OriginalItemSection().also {
            it.onEmptyChanged = ItemDetailsSpanFunction(fragment, 1)
        }

        // `tryEmit` does not suspend, and its Boolean result is discarded, so an emission that
        // cannot be accepted is lost silently. The branch yields `Unit` to fit the `Any?` return
        // type.
        19 -> {
            fragment.mainViewModel.retryRequests.tryEmit(Unit)
            Unit
        }

        20 -> TextHeaderSection(fragment.getString(R.string.label_item_categories)).apply {
            configure(false, false)
            margins = createMargins(16, 0, 16, 16, "<set-?>")
            titleSize = 13
        }

        else -> CategoriesSectionAdapter(
        ).also {
            it.onEmptyChanged = ItemDetailsSpanFunction(fragment, 5)
        }
    }
}
