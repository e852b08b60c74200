/*
 * Casts the captured object to the type that kind implies and returns something built from it:
 * view-model factories, inflated pin views and bindings, paging sources, a datastore file or an
 * auth token. Some kinds instead return Unit or true after a side effect, such as finishing an
 * activity, closing a camera frame or requesting focus. Any kind above 28 falls to the else
 * branch, and an instance of the wrong type throws ClassCastException.
 */
package app.nortenex

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.catalog.CatalogFragment
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment
import com.quarovex.saas.ma.ui.items_scan.TorlaLioActivity
import com.quarovex.saas.ma.ui.menu.MenuFragment
import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.theme.ThemeFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import com.quarovex.saas.ma.ui.web.WebActivity
import app.checkout.AccountSession
import app.checkout.PageLoadLambda
import app.checkout.CityPageLambda
import app.checkout.PagedFetchLambda
import app.checkout.PreferencesStore
import app.itemdetails.lambdas.CityChooseViewModelStore
import app.databinding.PinPriceBinding
import app.databinding.FocusableBinding
import app.navigation.BottomNavNavigator
import app.paging.FeaturePagingSource
import app.paging.ItemsSimilarPagingSource
import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import app.paging.FlowStateHolder
import ui.whatif.items.SendWhatIfDelegate
import app.torlalio.flow.TorlaLioViewModel
import dagger.Lazy
import app.multiorder.MapMarkerView
import app.itemssearch.BriefSectionAdapter
import app.check.fragment.PinImageFactory
import garvifen.AdviceSectionHolder
import garvifen.SlideProgressController
import ui.bodypart.HumanFragment
import android.widget.LinearLayout

// Shared zero-argument lambda: [kind] selects which body runs against [instance].
class NorteNexDispatchLambda(private val instance: Any, private val kind: Int) : () -> Any? {
    /**
     * Kinds 0, 1, 11, 18, 21, 22, 25 and 26 only read the host's viewModelFactory. Kinds 3, 19 and
     * 28 build a factory from abstractFactory and pass the fragment's own arguments.
     */
    override fun invoke(): Any? = when (kind) {
    0 -> { val f = instance as NorteNexFragment
        f.viewModelFactory
    }
    1 -> { val f = instance as DaldaRioFragment
        f.viewModelFactory
    }
    2 -> { val v = instance as MapMarkerView
        val inflater = LayoutInflater.from(v.context)
        // Inflated with a null parent and attachToRoot false, so the root comes back detached; the
        // cast needs pin_set's root to be a TextView.
        val root = inflater.inflate(R.layout.pin_set, null, false)
        root as TextView
    }
    3 -> { val f = instance as StoresForOrderFragment
        f.abstractFactory.createFactory(f, f.getArguments())
    }
    4 -> {
        // Returns the captured object unchanged.
        instance
    }
    5 -> { val a = instance as TorlaLioActivity
        a.finish()
        true
    }
    6 -> { val vm = instance as TorlaLioViewModel
        // tryEmit does not suspend, and its boolean result is discarded.
        vm.noResultEvents.tryEmit(Unit)
        Unit
    }
    7 -> { val p = instance as ImageProxy
        // The wrapped Image, when present, is closed before the proxy itself.
        p.getImage()?.close()
        p.close()
    }
    // Resolves the session lazily, then requests a token for the first account of the session's
    // type; with no such account the result is null. blockingGetAuthToken blocks, so this kind
    // must not run on the main thread.
    8 -> { val p = instance as Lazy<*>
        val s = p.get() as AccountSession
        try {
            val am = s.accountManager
            val accounts = am.getAccountsByType(s.accountType)
            accounts.firstOrNull()?.let { am.blockingGetAuthToken(it, s.authTokenType, true) }
        } catch (e: OperationCanceledException) {
            e.printStackTrace()
            null
        } catch (e: AuthenticatorException) {
            e.printStackTrace()
            null
        }
    }
    9 -> { val a = instance as BriefSectionAdapter
        a.notifyPayload(Unit)
        Unit
    }
    10 -> { val v = instance as PinImageFactory
        val inflater = LayoutInflater.from(v.context)
        val root = inflater.inflate(R.layout.pin_price, null, false)
        // Both children are required. A missing id throws NullPointerException with the resource
        // name, following the pattern of generated view-binding code.
        val pole: View = ViewBindings.findChildViewById<View>(root, R.id.triangle) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.triangle)))

        val text: MaterialTextView = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.text) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.text)))
        // The root must be a LinearLayout or this cast throws.
        PinPriceBinding(root as LinearLayout, text, pole)
    }
    11 -> { val f = instance as ThemeFragment
        f.viewModelFactory
    }
    12 -> {
        // Kinds 12 and 14 only check the instance's type and return it as is.
        instance as CityChooseViewModelStore
    }
    13 -> { val l = instance as PageLoadLambda
        ItemsSimilarPagingSource(l)
    }
    14 -> {
        instance as FeaturePagingSource
    }
    15 -> { val l = instance as CityPageLambda
        // Adapts the two-argument page loader. Each loaded result is cast to BaseListResponse, so
        // a loader that returns another type fails when the page loads.
        MetaPagingSource<Any>({ page, count -> l(page, count) as BaseListResponse<*> })
    }
    16 -> { val l = instance as PagedFetchLambda
        FlowStateHolder(l)
    }
    17 -> { val s = instance as PreferencesStore
        // Resolves the file for the datastore named "datastore" under the app's files directory,
        // to which preferencesDataStoreFile adds the .preferences_pb suffix.
        s.context.preferencesDataStoreFile("datastore")
    }
    18 -> { val f = instance as MenuFragment
        f.viewModelFactory
    }
    19 -> { val f = instance as UniqueStoresForOrderFragment
        f.abstractFactory.createFactory(f, f.getArguments())
    }
    20 -> { val n = instance as BottomNavNavigator
        // The result is null if the activity has no view with containerId.
        n.activity.findViewById<BottomNavigationView>(n.containerId)
    }
    21 -> { val f = instance as WebActivity
        f.viewModelFactory
    }
    22 -> { val f = instance as NotificationsSettingsFragment
        f.viewModelFactory
    }
    23 -> { val ad = instance as SendWhatIfDelegate
        // Marks one item, starting at position 0, as changed and passes 1 as the payload.
        ad.notifyItemRangeChanged(0, 1, 1)
        Unit
    }
    24 -> { val b = instance as FocusableBinding
        b.view.requestFocus()
        Unit
    }
    25 -> { val f = instance as WelmeRexFragment
        f.viewModelFactory
    }
    26 -> { val f = instance as OrderCancelFragment
        f.viewModelFactory
    }
    27 -> { val h = instance as AdviceSectionHolder
        // Each call wraps the holder's progress view in a new controller.
        SlideProgressController(h.viewBinding.progress)
    }
    28 -> { val f = instance as CatalogFragment
        f.abstractFactory.createFactory(f, f.getArguments())
    }
    else -> { val f = instance as HumanFragment
        // Unlike kinds 3, 19 and 28, this branch passes the parent fragment's arguments, or null
        // when there is no parent.
        f.abstractFactory.createFactory(f, f.getParentFragment()?.getArguments())
    }
    }
}
