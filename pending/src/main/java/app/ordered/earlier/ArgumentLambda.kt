/*
 * Runs one of many small tasks, selected by the integer kind fixed at construction, using target
 * as the object that task needs. Depending on kind, invoke returns a fragment's arguments or an
 * activity's extras (throwing IllegalStateException when they are missing), returns a fragment
 * itself, asks a producer or another ArgumentLambda for a ViewModelStoreOwner, reads certificates,
 * dismisses a dialog or runs an analytics action. Kinds 5, 11, 17, 21, 23, 25 and 27 delegate to a
 * nested ArgumentLambda, so instances can be chained. A target of the wrong type for its kind
 * fails with ClassCastException when invoke runs, not at construction.
 */
package app.ordered.earlier

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.measurement.tasks.AnalyticsTask
import callbacks.Action
import callbacks.FlagHolder
import com.quarovex.saas.ma.ui.compatibility.CompatibilityFragment
import com.quarovex.saas.ma.ui.dialogs.DialogsFragment
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment
import com.quarovex.saas.ma.ui.entrance.EntranceFragment
import com.quarovex.saas.ma.ui.orders.OrdersFragment
import com.quarovex.saas.ma.ui.orders.base.OrderIdActivity
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog
import com.quarovex.saas.ma.ui.price_filter.PriceFilterDialog
import com.quarovex.saas.ma.ui.profile_edit.EmailEditFragment
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment
import com.quarovex.saas.ma.ui.promocode.PromocodeFragment
import connection.CertificateHolder
import dialog.DialogHolder
import dialogsitems.DialogsItemsOwnerProducer
import podcasts.OwnerProvider
import pricefilter.PriceFilterOwnerProducer
import profile.ProfileOwnerProducer
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda matches the no-argument invoke. The class keeps no state beyond
 * target and kind, so each call is independent of earlier ones.
 */
class ArgumentLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Building from a certificate source always selects kind 2, so callers get the SSL fallback
     * below without passing the code number.
     */
    constructor(certificatesSource: () -> List<Certificate>) : this(certificatesSource, 2)

    override fun invoke(): Any? {
        when (kind) {
            // The producer's result must itself be a ViewModelStoreOwner, or the cast throws
            // ClassCastException here.
            0 -> return (target as OrdersOwnerProducer).invoke() as ViewModelStoreOwner
            1 -> {
                val ordersFragment: Fragment = target as OrdersFragment
                val arguments = ordersFragment.arguments
                if (arguments != null) {
                    return arguments
                }
                throw IllegalStateException("Fragment $ordersFragment has null arguments")
            }
            2 -> {
                try {
                    return (target as () -> List<Certificate>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    // Only an unverified peer yields an empty list; any other exception from the
                    // source reaches the caller.
                    return emptyList<Certificate>()
                }
            }
            3 -> {
                val orderIdActivity: Activity = target as OrderIdActivity
                val intent = orderIdActivity.intent
                // There are two distinct failures. A non-null intent without extras throws the
                // null extras message here. A null intent makes extras null and falls through to
                // the null Intent throw below.
                val extras = if (intent != null) {
                    intent.extras
                        ?: throw IllegalStateException("Activity $orderIdActivity has null extras in $intent")
                } else {
                    null
                }
                if (extras != null) {
                    return extras
                }
                throw IllegalStateException("Activity $orderIdActivity has a null Intent")
            }
            4 -> return target as MelveRixFragment
            5 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            // certificateSource must be set, or the !! throws NullPointerException. Every
            // certificate must be an X509Certificate, or the map throws ClassCastException.
            6 -> return (target as CertificateHolder).certificateSource!!.certificates().map { it as X509Certificate }
            7 -> {
                val fragment: Fragment = target as PodcastDialog
                val arguments2 = fragment.arguments
                if (arguments2 != null) {
                    return arguments2
                }
                throw IllegalStateException("Fragment $fragment has null arguments")
            }
            8 -> return (target as OwnerProvider).invoke() as ViewModelStoreOwner
            9 -> {
                val fragment2: Fragment = target as SpeedDialog
                val arguments3 = fragment2.arguments
                if (arguments3 != null) {
                    return arguments3
                }
                throw IllegalStateException("Fragment $fragment2 has null arguments")
            }
            10 -> return target as CompatibilityFragment
            11 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            12 -> {
                val fragment3: Fragment = target as PriceFilterDialog
                val arguments4 = fragment3.arguments
                if (arguments4 != null) {
                    return arguments4
                }
                throw IllegalStateException("Fragment $fragment3 has null arguments")
            }
            13 -> return (target as PriceFilterOwnerProducer).invoke() as ViewModelStoreOwner
            // The holder's dialog must be an AlertDialog. Unit is returned so that this
            // side-effect branch still yields a value like the others.
            14 -> {
                ((target as DialogHolder).dialog as AlertDialog).dismiss()
                return Unit
            }
            15 -> {
                val fragment4: Fragment = target as EmailEditFragment
                val arguments5 = fragment4.arguments
                if (arguments5 != null) {
                    return arguments5
                }
                throw IllegalStateException("Fragment $fragment4 has null arguments")
            }
            16 -> return target as ProfileEditFragment
            17 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            18 -> {
                val analyticsTask = target as AnalyticsTask
                val flagHolder = analyticsTask.flags as FlagHolder
                // A cancelled task does nothing. Otherwise active is cleared before the action
                // runs, so the action already sees the task as inactive. Unit is returned in both
                // cases.
                if (!flagHolder.cancelled) {
                    flagHolder.active = false
                    (analyticsTask.action as Action).invoke()
                }
                return Unit
            }
            19 -> return (target as ProfileOwnerProducer).invoke() as ViewModelStoreOwner
            20 -> return target as ProfileRemoveFragment
            21 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            22 -> return target as DialogsFragment
            23 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            24 -> return target as PromocodeFragment
            25 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            26 -> return target as DialogsItemsFragment
            27 -> return (target as ArgumentLambda).invoke() as ViewModelStoreOwner
            28 -> return (target as DialogsItemsOwnerProducer).invoke() as ViewModelStoreOwner
            else -> {
                // Any kind not listed, such as 29 or -1, lands here and is treated as an
                // EntranceFragment. Unless target is that fragment type, this fails with
                // ClassCastException.
                val fragment5: Fragment = target as EntranceFragment
                val arguments6 = fragment5.arguments
                if (arguments6 != null) {
                    return arguments6
                }
                throw IllegalStateException("Fragment $fragment5 has null arguments")
            }
        }
    }
}
