/*
 * Looks up the navigation back stack entry for destination rid from a given fragment, and offers
 * it as a no-argument function so it can be passed wherever a () -> Any supplier is expected.
 * Construction only stores the three values. The cast, the NavController lookup and the back stack
 * search all run on each invoke, and nothing is cached, so repeated calls search again and can
 * give different results as the back stack changes. The result is typed Any, so callers must cast
 * it back to NavBackStackEntry.
 */
package app.nortenex

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.check.fragment.OrderStoresMapFragment
import app.stores.control.StoresControlListFragment
import com.quarovex.saas.ma.ui.catalog.CatalogFragment
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog
import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment
import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import com.quarovex.saas.ma.ui.orders.OrdersFragment
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import app.catalog.GroupsSection
import app.orders.list.OrderListFragment
import app.orders.ui.OrderedItemsFragment
import app.myreviews.MyReviewsFragment
import app.reviews.ui.ReviewsAwaitFragment
import app.order.stores.StoresForOrderFragment2
import app.checkdetail.UniqueOrderStoresMapFragment
import ui.stores_for_order.UniqueStoresFragment
import ui.bodypart.HumanFragment
import app.store.control.StoresControlMapFragment
import app.itemquestion.ui.StockStoresListFragment
import callbacks.StockStoresForOrderMapFragment

/**
 * kind picks the fragment type that instance is cast to; a mismatch throws ClassCastException.
 * Every kind above 26 is treated as StoresControlMapFragment. Changing the numbering therefore
 * requires changing every caller.
 */
class BackStackEntryProvider(private val instance: Fragment, private val rid: Int, private val kind: Int) : () -> Any {
    /**
     * Each branch uses the NavController of the fragment itself. findNavController throws
     * IllegalStateException when the fragment is not inside a NavHost. getBackStackEntry throws
     * IllegalArgumentException when destination rid is not currently on that back stack, so rid
     * must belong to the fragment's graph. It must also have been navigated to before this is
     * invoked.
     */
    override fun invoke(): Any = when (kind) {
    // findNavController is an extension on Fragment, so once the cast succeeds every branch does
    // the same lookup. The cast only checks that kind matches the actual class of instance, and a
    // subclass of the named type also passes.
    0 -> (instance as NorteNexFragment).findNavController().getBackStackEntry(rid)
    1 -> (instance as MyReviewsFragment).findNavController().getBackStackEntry(rid)
    2 -> (instance as StoresForMultiOrderMapFragment).findNavController().getBackStackEntry(rid)
    3 -> (instance as ReviewsAwaitFragment).findNavController().getBackStackEntry(rid)
    4 -> (instance as StoresForOrderFragment).findNavController().getBackStackEntry(rid)
    5 -> (instance as StoresForOrderFragment2).findNavController().getBackStackEntry(rid)
    // Numbers 0 through 26 each map to exactly one class, and nothing derives kind from the class
    // itself. A new kind must get its own branch before else, or it will be routed to
    // StoresControlMapFragment.
    6 -> (instance as OrderStoresMapFragment).findNavController().getBackStackEntry(rid)
    7 -> (instance as UniqueStoresForOrderFragment).findNavController().getBackStackEntry(rid)
    8 -> (instance as MultiOrderConfirmFragment).findNavController().getBackStackEntry(rid)
    9 -> (instance as UniqueStoresFragment).findNavController().getBackStackEntry(rid)
    10 -> (instance as UniqueOrderStoresMapFragment).findNavController().getBackStackEntry(rid)
    11 -> (instance as OrderRateFragment).findNavController().getBackStackEntry(rid)
    // Example: kind 12 with a CatalogFragment instance returns the entry for rid from that
    // fragment's controller. Kind 12 with an OrdersFragment instance throws ClassCastException
    // before any navigation state is read.
    12 -> (instance as CatalogFragment).findNavController().getBackStackEntry(rid)
    13 -> (instance as GroupsSection).findNavController().getBackStackEntry(rid)
    14 -> (instance as HumanFragment).findNavController().getBackStackEntry(rid)
    15 -> (instance as OrdersFragment).findNavController().getBackStackEntry(rid)
    16 -> (instance as OrderedItemsFragment).findNavController().getBackStackEntry(rid)
    17 -> (instance as OrderListFragment).findNavController().getBackStackEntry(rid)
    18 -> (instance as ItemDetailsFragment).findNavController().getBackStackEntry(rid)
    19 -> (instance as ItemErrorDialog).findNavController().getBackStackEntry(rid)
    20 -> (instance as ManufacturerDetailsFragment).findNavController().getBackStackEntry(rid)
    21 -> (instance as PropertyFragment).findNavController().getBackStackEntry(rid)
    22 -> (instance as StockStoresForOrderFragment).findNavController().getBackStackEntry(rid)
    23 -> (instance as StockStoresListFragment).findNavController().getBackStackEntry(rid)
    24 -> (instance as StockStoresForOrderMapFragment).findNavController().getBackStackEntry(rid)
    25 -> (instance as StoresControlFragment).findNavController().getBackStackEntry(rid)
    // Negative kinds also fall through to the else branch below, so kind -1 requires a
    // StoresControlMapFragment just as 27 does.
    26 -> (instance as StoresControlListFragment).findNavController().getBackStackEntry(rid)
    else -> (instance as StoresControlMapFragment).findNavController().getBackStackEntry(rid)
    }
}
