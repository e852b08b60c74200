/*
 * Maps an integer kind onto one of many small deferred actions, each casting the single target to
 * the type that branch expects and returning a factory, view, binding, section, iterator or
 * side-effect result. Callers must pair kind and target correctly, since a mismatch fails with
 * ClassCastException only when invoke runs. Every value other than 0 through 28 falls to the last
 * branch, so an unknown kind is treated as a PropertyFragment target. Nothing is cached here: each
 * invoke repeats the work, inflating, creating or enqueuing again.
 */
package app.flow4

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.compatibility.CompatibilityFragment
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.filters.FiltersDialog
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment
import com.quarovex.saas.ma.ui.orders.OrdersFragment
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment
import com.quarovex.saas.ma.ui.promocode.PromocodeFragment
import com.quarovex.saas.ma.ui.quiz.QuizFragment
import com.quarovex.saas.ma.ui.recipe.RecipeFragment
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment
import com.quarovex.saas.ma.ui.share_friends.ShareFriendsFragment
import com.quarovex.saas.ma.ui.sign_in.SignInActivity
import com.quarovex.saas.ma.ui.sorting_choose.SortingDialog
import com.quarovex.saas.ma.ui.splash.SplashActivity
import com.quarovex.saas.ma.ui.sorting_choose_v2.SortingDialog as SortingDialogV2
import app.databinding.PinOrdersBinding
import garvifen.SlideProgressController
import featuredetails.FeatureSectionViewHolder
import voicesearch.BaseBottomSheetFragment
import app.items.TextHeaderSection
import app.nav.CommonUtils
import app.cart.BaseCartFragment
import melverix.ContextHolder
import app.items.SectionAdapter
import sharedflow.SharedFlowEmitter
import kotlinx.coroutines.flow.MutableSharedFlow

// Supplies a lazily computed value for the given target, chosen by kind.
class SwitchProvider(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as OrdersFragment).viewModelFactory
            1 -> (target as LocationCityActivity).viewModelFactory
            2 -> {
                val ctx = (target as ContextHolder).context
                // Inflates with no parent, so the root gets no layout params from a container; the
                // binding below expects that root to be a LinearLayout.
                val view = LayoutInflater.from(ctx).inflate(R.layout.pin_orders, null, false)
                val id = R.id.title
                // Each required child is looked up by id, and a missing one throws
                // NullPointerException naming the resource, so a layout change surfaces as soon as
                // this kind runs.
                ViewBindings.findChildViewById<View>(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val pole = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle))
                val statuses = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                // The binding receives the root, the container, the subtitle and the title view,
                // in that order.
                PinOrdersBinding(view as LinearLayout, statuses, pole, text)
            }
            // Kinds 3 and 5 run WorkManager work as a side effect of invoke and return its result,
            // while kind 4 only reads the stored last cancel-all time.
            3 -> (target as WorkContinuationImpl).enqueue()
            4 -> (target as PreferenceUtils).lastCancelAllTimeMillis
            5 -> (target as WorkManagerImpl).rescheduleEligibleWork()
            // Assumes the fragment's dialog already exists and is a BottomSheetDialog; a null or
            // different dialog fails the cast.
            6 -> ((target as BaseBottomSheetFragment).dialog as BottomSheetDialog).behavior
            7 -> run {
                val owner = target as SpeedDialog
                // Kinds 7, 21 and 23 build the same header section, differing only in owner type
                // and label string; the title size 13 and the margin values 16, 16, 16, 8 are
                // shared by all three.
                TextHeaderSection(owner.getString(R.string.label_header_speed)).apply {
                    this.titleSize = 13
                    this.margins = CommonUtils.createRect(16, 16, 16, 8)
                }
            }
            8 -> (target as CompatibilityFragment).viewModelFactory
            9 -> (target as ConfirmCodeActivity).viewModelFactory
            10 -> (target as DashboardActivity).viewModelFactory
            11 -> (target as ProfileRemoveFragment).viewModelFactory
            12 -> (target as PromocodeFragment).viewModelFactory
            13 -> (target as QuizFragment).viewModelFactory
            // Unlike the other factory branches, this one returns the fragment's default provider
            // factory.
            14 -> (target as RecipeFragment).defaultViewModelProviderFactory
            15 -> run {
                val owner = target as FeatureSectionViewHolder
                // The controller wraps the progress view taken from the holder's binding.
                val slider = owner.viewBinding.progress
                SlideProgressController(slider)
            }
            16 -> (target as SelectOnMapFragment).viewModelFactory
            17 -> run {
                // The lookup below throws NoSuchElementException when no BaseCartFragment is
                // attached, and each invoke creates a new adapter.
                val owner = target as FiltersDialog
                // The items fragment is the last matching fragment in the parent manager
                val itemsFragment = owner.parentFragmentManager.fragments.last { it is BaseCartFragment }
                (itemsFragment as BaseCartFragment).createAdapter()
            }
            18 -> (target as ShareFriendsFragment).viewModelFactory
            19 -> (target as ForgotPasswordActivity).viewModelFactory
            20 -> (target as SignInActivity).viewModelFactory
            21 -> run {
                val owner = target as SortingDialog
                TextHeaderSection(owner.getString(R.string.label_header_sort)).apply {
                    this.titleSize = 13
                    this.margins = CommonUtils.createRect(16, 16, 16, 8)
                }
            }
            // Returns a fresh iterator over the array's elements; an empty array yields one with
            // no elements.
            22 -> (target as Array<*>).iterator()
            23 -> run {
                val owner = target as SortingDialogV2
                TextHeaderSection(owner.getString(R.string.label_header_sort)).apply {
                    this.titleSize = 13
                    this.margins = CommonUtils.createRect(16, 16, 16, 8)
                }
            }
            // Clears the query focus listener and returns Unit, so callers get no value from this
            // kind.
            24 -> {
                (target as SearchView).setOnQueryTextFocusChangeListener(null)
                Unit
            }
            25 -> {
                val context = target as Context
                // Any exception thrown while creating or configuring the WebView makes this kind
                // return null, so callers must handle a null view.
                try {
                    val view = WebView(context)
                    // A transparent background lets content behind the WebView show through.
                    view.setBackgroundColor(Color.TRANSPARENT)
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // JavaScript is enabled and a default chrome client installed, while zoom is
                    // turned off along with both kinds of zoom control.
                    view.settings.javaScriptEnabled = true
                    view.webChromeClient = WebChromeClient()
                    view.settings.builtInZoomControls = false
                    view.settings.displayZoomControls = false
                    view.settings.setSupportZoom(false)
                    view
                } catch (e: Exception) {
                    null
                }
            }
            // Wraps the shared flow in a new emitter each time; the flow's element type is not
            // checked.
            26 -> SharedFlowEmitter(target as MutableSharedFlow<*>)
            // Marks only position 0 as changed, passing 1 as the change payload, then returns
            // Unit.
            27 -> {
                (target as SectionAdapter).notifyItemRangeChanged(0, 1, 1)
                Unit
            }
            28 -> (target as SplashActivity).viewModelFactory
            else -> (target as PropertyFragment).viewModelFactory
        }
    }
}
