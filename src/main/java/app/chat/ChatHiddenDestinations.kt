/*
 * Holds the fixed set of navigation destination ids that DestinationVisibilityListener checks on
 * every destination change to decide whether the chat button is visible.
 */
package app.chat

import com.quarovex.saas.directions.R

// Destinations on which the chat button is hidden.
object ChatHiddenDestinations {
    /**
     * Lookup is a Set membership test on destination.id, and any id not listed leaves the button
     * VISIBLE. Adding an entry here hides the button on that destination.
     */
    val hiddenDestinationIds: Set<Int> = setOf(
        R.id.shareAppDialog,
        R.id.itemDetailsFragment,
        R.id.addAddressFragment,
        R.id.selectOnMapFragment,
        R.id.storesOnMapFragment,
        R.id.scanFragment,
        R.id.storesForOrderFragment,
        R.id.stockStoresForOrderFragment,
        R.id.uniqueStoresForOrderFragment,
        R.id.orderRateFragment,
        R.id.dialogsItems,
        R.id.dialogDetails,
        R.id.catalogFragment,
        R.id.storesControl,
        R.id.manufacturerDetails,
        R.id.quiz,
        R.id.itemQuestion,
        R.id.entranceFragment,
        R.id.norteNex,
        R.id.orderSuccessFragment,
        R.id.storesForMultiOrderFragment,
        R.id.multiOrderConfirmFragment,
        R.id.searchSuggestionsFragment,
        R.id.melveRix,
        R.id.podcasts,
    )
}
