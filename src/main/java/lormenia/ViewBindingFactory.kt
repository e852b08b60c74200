/*
 * Turns the already-inflated view tree of a fragment or activity into one of many generated
 * view-binding objects, and the integer given at construction picks the layout. An instance is a
 * Function1, so it can be passed to anything that expects an (Any) -> Any callback. Each call
 * casts the host to Fragment or Activity, depending on the index, and gets the root view. It then
 * looks up every required child by resource id and passes the views it finds to that binding's
 * constructor. Nothing is cached between calls, and an absent child, a wrong root type or a wrong
 * host type ends the call with an exception instead of a partial binding.
 */
package lormenia

import activityview.ActivityContentView
import app.databinding.AddressSheetBinding
import app.databinding.AdviceListBinding
import app.databinding.ApplyResetBinding
import app.databinding.AudioPlayerBinding
import app.databinding.BarcodeBinding
import app.databinding.BottomSheetBinding
import app.databinding.ChatButtonsBinding
import app.databinding.CloseListBinding
import app.databinding.CollapsingListBinding
import app.databinding.ConfirmDialogBinding
import app.databinding.ConstraintListBinding
import app.databinding.ConstraintRootBinding
import app.databinding.ChatListBinding
import app.databinding.KonfettiBinding
import app.databinding.MapBinding
import app.databinding.OfferBinding
import app.databinding.OrderDetailBinding
import app.databinding.OrderRateBinding
import app.databinding.PlayShareBinding
import app.databinding.ProductCardBinding
import app.databinding.ProductsBinding
import app.databinding.ProgressListBinding
import app.databinding.ReasonFormBinding
import app.databinding.RecyclerPairThirdBinding
import app.databinding.RecyclerSplitBinding
import app.databinding.ScrollContentBinding
import app.databinding.SearchBarBinding
import app.databinding.SearchTabsBinding
import app.databinding.ShopItemBinding
import app.databinding.SwipeListBinding
import app.databinding.TabsContainerBinding
import app.databinding.ViewPagerPairBinding
import com.quarovex.core.ui.widget.BottomContainer
import com.quarovex.core.ui.widget.ChatButtonView
import com.quarovex.core.ui.widget.CustomTextInputEditText
import com.quarovex.saas.directions.R
import com.sofit.onlinechatsdk.ChatView
import com.whinc.widget.ratingbar.RatingBar
import nl.dionsegijn.konfetti.xml.KonfettiView
import ru.alneria.sdk.map.MapView
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The only state is index, which is fixed at construction and decides which branch runs on every
 * call. The host must already have its view. Fragment branches go through requireView, which
 * throws IllegalStateException when the fragment has no view, so calling before the view exists or
 * after it is destroyed fails at once. Index values 0 through 28 each have their own branch. Every
 * other value, negative ones included, falls into the else branch and builds ProductsBinding.
 */
@Suppress("REDUNDANT_ELSE_IN_WHEN")
class ViewBindingFactory(val index: Int) : Function1<Any, Any> {

    // Views are looked up in layout order; the first missing one is reported.
    override fun invoke(host: Any): Any {
        // The branches share one pattern: get the root, require each child by id in turn with the
        // elvis-throw idiom, then cast the root and construct. Some lookups keep no result; they
        // only make a layout that lacks that id fail here with a named message. Example: with
        // index 3 and a layout missing buttons, apply is found first, then the buttons lookup
        // throws NullPointerException whose message ends with the name from getResourceName, in
        // the form package:id/buttons.
        when (index) {
            // Index 0 treats the fragment root itself as the RecyclerView, so no id is searched
            // below it.
            0 -> {
                val view = (host as Fragment).requireView()
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // No id lookup protects this cast. If the root is any other view type, the call
                // throws ClassCastException here.
                val recyclerView = view as RecyclerView
                // The same RecyclerView is passed twice, as the binding's root and as its one
                // named child, so both properties of the result refer to one object.
                return RecyclerPairThirdBinding(recyclerView, recyclerView)
            }

            // Index 1 checks seventeen ids under a CoordinatorLayout root and keeps sixteen. strip
            // is the only lookup whose result is dropped, so the constructor gets seventeen
            // arguments: the root plus the sixteen views kept.
            1 -> {
                val view = (host as Fragment).requireView()
                // The expected class for an id is set per branch. address here must be the core
                // CustomTextInputEditText, not a plain TextInputEditText like tvMessage at index
                // 4.
                val address = ViewBindings.findChildViewById<CustomTextInputEditText>(view, R.id.address)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.address)}")
                val addressHint = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.addressHint)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.addressHint)}")
                val addressInput = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.addressInput)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.addressInput)}")
                val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomSheet)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.bottomSheet)}")
                val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.button)}")
                val error = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.error)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.error)}")
                val hint = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.hint)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.hint)}")
                // This mapView, like map at index 25, expects the MapView class imported from the
                // map SDK package, not a platform view.
                val mapView = ViewBindings.findChildViewById<MapView>(view, R.id.mapView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.mapView)}")
                // minus and plus are AppCompatImageView here and at index 25. Index 17 expects
                // minus as a FloatingActionButton, so the same id name does not imply the same
                // widget class across branches.
                val minus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.minus)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.minus)}")
                val name = ViewBindings.findChildViewById<CustomTextInputEditText>(view, R.id.name)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.name)}")
                val nameInput = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.nameInput)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.nameInput)}")
                val plus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plus)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.plus)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                // strip must exist in the layout, but AddressSheetBinding has no parameter for it,
                // so the view is found and not kept.
                ViewBindings.findChildViewById<ImageView>(view, R.id.strip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.strip)}")
                val toMap = ViewBindings.findChildViewById<ImageView>(view, R.id.to_map)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.to_map)}")
                val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userLocation)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.userLocation)}")
                // The root cast comes after all seventeen lookups. A layout missing a child
                // therefore reports that child even if the root also has the wrong type. A
                // non-CoordinatorLayout root shows up as ClassCastException only when every child
                // is present.
                return AddressSheetBinding(view as CoordinatorLayout, address, addressHint, addressInput, bottomSheet, button, error, hint, mapView, minus, name, nameInput, plus, progress, recyclerView, toMap, userLocation)
            }

            2 -> {
                // Index 2 needs three children under a ConstraintLayout root. The constructor
                // takes them in the same order the ids are searched: print, progress,
                // recyclerView.
                val view = (host as Fragment).requireView()
                val print = ViewBindings.findChildViewById<MaterialButton>(view, R.id.print)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.print)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                return ProgressListBinding(view as ConstraintLayout, print, progress, recyclerView)
            }

            3 -> {
                // Index 3 checks five ids, apply, buttons, recyclerView, reset and strip, but
                // keeps three. The buttons FlexboxLayout and the strip image must exist without
                // being handed to the binding.
                val view = (host as Fragment).requireView()
                val apply = ViewBindings.findChildViewById<MaterialButton>(view, R.id.apply)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.apply)}")
                ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.buttons)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.buttons)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val reset = ViewBindings.findChildViewById<MaterialButton>(view, R.id.reset)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.reset)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.strip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.strip)}")
                // The argument order differs from the lookup order here: recyclerView comes before
                // apply and reset to match ApplyResetBinding's parameter list. All three kept
                // children have different types except apply and reset, which are both
                // MaterialButton, so swapping those two would still compile.
                return ApplyResetBinding(view as ConstraintLayout, recyclerView, apply, reset)
            }

            4 -> {
                // Index 4 requires eight ids. buttonLayout, reasonLabel and textView2 are only
                // checked, which leaves five views plus the root for ReasonFormBinding.
                val view = (host as Fragment).requireView()
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.buttonLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.buttonLayout)}")
                val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancelButton)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancelButton)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.radioGroup)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.reasonLabel)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.reasonLabel)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textView2)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.textView2)}")
                // tvMessage and tvMessageInputLayout are looked up separately, both from the
                // fragment root. The edit text is found anywhere below the root, not only inside
                // its input layout, and each missing one is reported under its own id.
                val tvMessage = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tvMessage)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tvMessage)}")
                val tvMessageInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tvMessageInputLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tvMessageInputLayout)}")
                return ReasonFormBinding(view as ConstraintLayout, cancelButton, progress, radioGroup, tvMessage, tvMessageInputLayout)
            }

            5 -> {
                // Index 5 expects a CoordinatorLayout root with a collapsing app bar. Five ids are
                // checked and only addLayout and recyclerView go to the binding.
                val view = (host as Fragment).requireView()
                val addLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.addLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.addLayout)}")
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.buttonAdd)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.buttonAdd)}")
                // Unlike most branches, this cast comes between lookups. A missing addLayout or
                // buttonAdd is still reported first, but a wrong root type is reported before
                // labelAdd, recyclerView or toolbar_layout are checked.
                val root = view as CoordinatorLayout
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.labelAdd)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.labelAdd)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbar_layout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.toolbar_layout)}")
                // root was already cast above, so no cast is needed here. The three arguments are
                // the CoordinatorLayout, the AppBarLayout and the list.
                return CollapsingListBinding(root, addLayout, recyclerView)
            }

            6 -> {
                // Index 6 passes the whole fragment root to ConfirmDialogBinding.bind instead of
                // searching children here. Which ids are required, and what is thrown when one is
                // missing, is decided by that bind method.
                val view = (host as Fragment).requireView()
                return ConfirmDialogBinding.bind(view)
            }

            7 -> {
                // Index 7 is the first activity branch. The host must be an Activity, otherwise
                // this cast throws ClassCastException. The root comes from
                // ActivityContentView.contentRoot instead of requireView.
                val view = ActivityContentView.contentRoot(host as Activity)
                // A null root from contentRoot becomes a NullPointerException carrying the message
                // rootView, raised before any cast is tried on it.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // As at index 0, the root is the only view needed, and one ViewPager2 fills both
                // constructor slots of ViewPagerPairBinding.
                val pager = view as ViewPager2
                return ViewPagerPairBinding(pager, pager)
            }

            8 -> {
                // Index 8 expects a FrameLayout root with recyclerView and swipeRefresh somewhere
                // below it. Example: if swipeRefresh is absent, recyclerView is found, then the
                // call throws with a message ending in id/swipeRefresh and no binding is created.
                val view = (host as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.swipeRefresh)}")
                // The root cast comes after both lookups. A ConstraintLayout root with both
                // children present fails here with ClassCastException, not with a missing-view
                // message.
                return OrderDetailBinding(view as FrameLayout, recyclerView, swipeRefresh)
            }

            9 -> {
                // Index 9 checks five ids under a NestedScrollView root and keeps only close and
                // its_clear. body, header and image must be present, but the binding gets no
                // reference to them.
                val view = (host as Fragment).requireView()
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.body)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.body)}")
                val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.header)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.header)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.image)}")
                // The resource id keeps its underscore, its_clear, while the local value is
                // camel-cased. Renaming the id in the layout means changing R.id.its_clear here,
                // not the variable.
                val itsClear = ViewBindings.findChildViewById<MaterialButton>(view, R.id.its_clear)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.its_clear)}")
                return ScrollContentBinding(view as NestedScrollView, close, itsClear)
            }

            10 -> {
                // Index 10 keeps all four lookups. The expected type of an id depends on the
                // branch: tabsContainer is a FrameLayout here and at index 18, but a LinearLayout
                // at index 13.
                val view = (host as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.swipeRefresh)}")
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabs)}")
                val tabsContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabsContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabsContainer)}")
                // The root must be a LinearLayout. The arguments follow the lookup order: list,
                // refresh layout, tabs, tabs container.
                return AdviceListBinding(view as LinearLayout, recyclerView, swipeRefresh, tabs, tabsContainer)
            }

            11 -> {
                // Index 11 checks nineteen ids, the most of any branch, and keeps sixteen.
                // bottomContainer, scrollView and title are required but dropped.
                val view = (host as Fragment).requireView()
                val agreement = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.agreement)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.agreement)}")
                val amount = ViewBindings.findChildViewById<TextView>(view, R.id.amount)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.amount)}")
                // BottomContainer is the core UI widget imported above. Its lookup only enforces
                // that the layout still has it.
                ViewBindings.findChildViewById<BottomContainer>(view, R.id.bottomContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.bottomContainer)}")
                val comment = ViewBindings.findChildViewById<EditText>(view, R.id.comment)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.comment)}")
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.image)}")
                val imageContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.imageContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.imageContainer)}")
                // Two RecyclerView ids are required here, itemsRecyclerView and, further down,
                // recyclerView. Both have the same type, so swapping them in the constructor call
                // would still compile, and argument position is the only thing that keeps them
                // apart.
                val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsRecyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.itemsRecyclerView)}")
                val orderCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.order_card)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.order_card)}")
                val orderId = ViewBindings.findChildViewById<TextView>(view, R.id.order_id)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.order_id)}")
                val pickMedia = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.pickMedia)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.pickMedia)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val rate = ViewBindings.findChildViewById<MaterialButton>(view, R.id.rate)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.rate)}")
                // rating expects the RatingBar from the com.whinc widget library named in the
                // imports, not android.widget.RatingBar. The import alone decides which class this
                // lookup returns.
                val rating = ViewBindings.findChildViewById<RatingBar>(view, R.id.rating)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.rating)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val removeMedia = ViewBindings.findChildViewById<ImageView>(view, R.id.removeMedia)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.removeMedia)}")
                ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.scrollView)}")
                val storeBrand = ViewBindings.findChildViewById<TextView>(view, R.id.store_brand)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.store_brand)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title)}")
                val warning = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.warning)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.warning)}")
                // Sixteen found views plus the ConstraintLayout root make seventeen arguments.
                // amount, orderId and storeBrand are all TextView, so their order must match
                // OrderRateBinding's parameter list.
                return OrderRateBinding(view as ConstraintLayout, agreement, amount, comment, image, imageContainer, itemsRecyclerView, orderCard, orderId, pickMedia, progress, rate, rating, recyclerView, removeMedia, storeBrand, warning)
            }

            12 -> {
                // Index 12 checks six ids and keeps four. image and title are required without
                // being passed on.
                val view = (host as Fragment).requireView()
                val close = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.image)}")
                // konfetti is the KonfettiView from the konfetti xml package, so the layout must
                // declare exactly that class or a subclass for the binding to accept it.
                val konfetti = ViewBindings.findChildViewById<KonfettiView>(view, R.id.konfetti)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.konfetti)}")
                val message = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.message)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.message)}")
                val share = ViewBindings.findChildViewById<MaterialButton>(view, R.id.share)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.share)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title)}")
                // Arguments follow lookup order after dropping image and title: close, konfetti,
                // message, share, with the ConstraintLayout root first.
                return KonfettiBinding(view as ConstraintLayout, close, konfetti, message, share)
            }

            13 -> {
                // Index 13 contains an included layout. Its root is found by id as a plain View
                // and then wrapped by SearchBarBinding.bind, giving a nested binding that
                // SearchTabsBinding takes as a single argument.
                val view = (host as Fragment).requireView()
                // consumerContainer must exist as a FragmentContainerView, but the binding has no
                // field for it.
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.consumerContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.consumerContainer)}")
                val includedItemsSearchBar = ViewBindings.findChildViewById<View>(view, R.id.includedItemsSearchBar)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.includedItemsSearchBar)}")
                // The include is bound before tabs and tabsContainer are looked up. Any exception
                // from SearchBarBinding.bind ends the call before the outer layout's remaining ids
                // are checked.
                val searchBar = SearchBarBinding.bind(includedItemsSearchBar)
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabs)}")
                val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tabsContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabsContainer)}")
                return SearchTabsBinding(view as LinearLayout, searchBar, tabs, tabsContainer)
            }

            14 -> {
                // Index 14 requires eleven ids under a NestedScrollView root and keeps ten. Only
                // gift is checked and dropped.
                val view = (host as Fragment).requireView()
                val close = ViewBindings.findChildViewById<MaterialButton>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                // The root is cast after close is found but before the other lookups. A wrong root
                // type is reported ahead of a missing gift, message or offer.
                val rootView = view as NestedScrollView
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.gift)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.gift)}")
                val message = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.message)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.message)}")
                val offer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.offer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.offer)}")
                val offerButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.offerButton)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.offerButton)}")
                val offerText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.offerText)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.offerText)}")
                val recipe = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.recipe)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recipe)}")
                val shelf = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.shelf)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.shelf)}")
                val subscribeTelegram = ViewBindings.findChildViewById<MaterialButton>(view, R.id.subscribeTelegram)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.subscribeTelegram)}")
                val successImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.successImage)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.successImage)}")
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title)}")
                // rootView fills both the first and third parameters of OfferBinding, so two
                // properties of the result point at one NestedScrollView. close, the only view
                // found before the cast, sits between them.
                return OfferBinding(rootView, close, rootView, message, offer, offerButton, offerText, recipe, shelf, subscribeTelegram, successImage, title)
            }

            15 -> {
                // Index 15 has the same shape as index 0: the fragment root must itself be a
                // RecyclerView and is passed as both root and child. The result here is
                // RecyclerSplitBinding.
                val view = (host as Fragment).requireView()
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val recyclerView = view as RecyclerView
                return RecyclerSplitBinding(recyclerView, recyclerView)
            }

            16 -> {
                // Index 16 needs only recyclerView below a ConstraintLayout root. A layout whose
                // root is the list itself would fail the cast here even though the lookup
                // succeeded.
                val view = (host as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                return ConstraintListBinding(view as ConstraintLayout, recyclerView)
            }

            17 -> {
                // Index 17 checks twelve ids under a CoordinatorLayout root and keeps eleven.
                // container is the only one required and dropped.
                val view = (host as Fragment).requireView()
                val bottomSheetView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomSheetView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.bottomSheetView)}")
                val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.container)}")
                // The root cast comes after bottomSheetView, close and container are checked and
                // before the rest. A wrong root type is therefore reported only if those three
                // exist.
                val root = view as CoordinatorLayout
                val female = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.female)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.female)}")
                val male = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.male)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.male)}")
                // minus must be a FloatingActionButton in this layout, while indexes 1 and 25
                // expect an AppCompatImageView under the same id name.
                val minus = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.minus)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.minus)}")
                val name = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.name)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.name)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val sex = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.sex)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.sex)}")
                // sexGroup is a ConstraintLayout Group. It is a View in the hierarchy, so the same
                // id search finds it even though it draws nothing.
                val sexGroup = ViewBindings.findChildViewById<Group>(view, R.id.sexGroup)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.sexGroup)}")
                val webContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.webContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.webContainer)}")
                // root, already cast above, opens the argument list. The remaining eleven views
                // follow in lookup order with container left out.
                return BottomSheetBinding(root, bottomSheetView, close, female, male, minus, name, progress, recyclerView, sex, sexGroup, webContainer)
            }

            18 -> {
                // Index 18 resembles index 13 without the included search bar. consumerContainer
                // is required but not kept, and tabsContainer is expected as a FrameLayout.
                val view = (host as Fragment).requireView()
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.consumerContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.consumerContainer)}")
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabs)}")
                val tabsContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabsContainer)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.tabsContainer)}")
                return TabsContainerBinding(view as LinearLayout, tabs, tabsContainer)
            }

            19 -> {
                // Index 19 reads the activity's content root and checks nine ids. It keeps seven:
                // logo and space are required but dropped.
                val view = ActivityContentView.contentRoot(host as Activity)
                val barcode = ViewBindings.findChildViewById<ImageView>(view, R.id.barcode)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.barcode)}")
                val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.logo)}")
                val orderCost = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.order_cost)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.order_cost)}")
                val orderId = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.order_id)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.order_id)}")
                // Even a Space must be present under its id. Removing it from the layout makes
                // this branch throw although the binding never receives it.
                ViewBindings.findChildViewById<Space>(view, R.id.space)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.space)}")
                val speak = ViewBindings.findChildViewById<ImageButton>(view, R.id.speak)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.speak)}")
                val storeAddress = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.store_address)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.store_address)}")
                val storeBrand = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.store_brand)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.store_brand)}")
                // The ConstraintLayout cast comes last, as in most branches. orderCost, orderId,
                // storeAddress and storeBrand are all MaterialTextView, so their order in this
                // call is what keeps them from being swapped.
                return BarcodeBinding(view as ConstraintLayout, barcode, close, orderCost, orderId, speak, storeAddress, storeBrand)
            }

            20 -> {
                // Index 20 requires only that a ChatView with id chatView exists below the
                // activity root. ConstraintRootBinding receives just the root and holds no
                // reference to the chat view.
                val view = ActivityContentView.contentRoot(host as Activity)
                ViewBindings.findChildViewById<ChatView>(view, R.id.chatView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.chatView)}")
                return ConstraintRootBinding(view as ConstraintLayout)
            }

            21 -> {
                // Index 21 requires the fragment root itself to be the SwipeRefreshLayout, found
                // by cast rather than id. The list is the only child looked up.
                val view = (host as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val swipeRefresh = view as SwipeRefreshLayout
                // The refresh layout fills the first and third slots of SwipeListBinding, with
                // recyclerView between them.
                return SwipeListBinding(swipeRefresh, recyclerView, swipeRefresh)
            }

            22 -> {
                // Index 22 is an activity branch whose layout includes a chat button layout found
                // by id as a plain View.
                val view = ActivityContentView.contentRoot(host as Activity)
                val includedChatButton = ViewBindings.findChildViewById<View>(view, R.id.includedChatButton)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.includedChatButton)}")
                // The include's top view is cast straight to ChatButtonView instead of going
                // through a bind method. An included layout with another top-level class makes
                // this throw ClassCastException.
                val chatButtonView = includedChatButton as ChatButtonView
                // The same ChatButtonView is passed as both arguments of ChatButtonsBinding.
                val chatButton = ChatButtonsBinding(chatButtonView, chatButtonView)
                // The list is looked up only after the nested binding is built, so a wrong include
                // type is reported before a missing recyclerView.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                // ChatListBinding receives the ConstraintLayout root, the nested
                // ChatButtonsBinding and the list, in that order.
                return ChatListBinding(view as ConstraintLayout, chatButton, recyclerView)
            }

            23 -> {
                // Index 23 runs the same steps as index 21 and returns the same SwipeListBinding
                // shape, so both indexes accept the same layout structure.
                val view = (host as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val swipeRefresh = view as SwipeRefreshLayout
                return SwipeListBinding(swipeRefresh, recyclerView, swipeRefresh)
            }

            24 -> {
                // Index 24 is an activity branch that checks six ids and keeps all of them for
                // ProductCardBinding.
                val view = ActivityContentView.contentRoot(host as Activity)
                val buttonConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonConfirm)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.buttonConfirm)}")
                val cityChoose = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.cityChoose)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cityChoose)}")
                val imgProgress = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgProgress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.imgProgress)}")
                val label = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.label)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.label)}")
                // progress is looked up as an AppCompatImageView in this branch, while every other
                // branch that reads the progress id expects a ProgressBar.
                val progress = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val text = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.text)}")
                // The cast is done once and its result named progressLayout, since the root is
                // also the progress layout argument.
                val progressLayout = view as ConstraintLayout
                // progressLayout goes both first, as the binding root, and last. Both properties
                // therefore refer to the activity's ConstraintLayout root.
                return ProductCardBinding(progressLayout, buttonConfirm, cityChoose, imgProgress, label, progress, text, progressLayout)
            }

            25 -> {
                // Index 25 checks eleven ids under a CoordinatorLayout root, keeps ten, and builds
                // a nested ShopItemBinding from an included layout. content is the only id
                // required and dropped.
                val view = (host as Fragment).requireView()
                val bottom = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.bottom)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.bottom)}")
                val buttonRoutes = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonRoutes)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.buttonRoutes)}")
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.content)}")
                val includeItemStore = ViewBindings.findChildViewById<View>(view, R.id.includeItemStore)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.includeItemStore)}")
                // ShopItemBinding.bind runs midway through the lookups. Anything it throws is
                // raised before map, mapOrientation and the remaining ids are checked.
                val itemStore = ShopItemBinding.bind(includeItemStore)
                val map = ViewBindings.findChildViewById<MapView>(view, R.id.map)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.map)}")
                val mapOrientation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mapOrientation)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.mapOrientation)}")
                val minus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.minus)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.minus)}")
                val plus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plus)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.plus)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userLocation)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.userLocation)}")
                // itemStore is the nested binding, not the include's raw View, so callers reach
                // the shop item's children through it.
                return MapBinding(view as CoordinatorLayout, bottom, buttonRoutes, itemStore, map, mapOrientation, minus, plus, progress, recyclerView, userLocation)
            }

            26 -> {
                // Index 26 checks five ids and keeps four. strip is required again without being
                // stored, as at indexes 1 and 3.
                val view = (host as Fragment).requireView()
                val play = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.play)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.play)}")
                val share = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.share)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.share)}")
                val special = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.special)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.special)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.strip)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.strip)}")
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title)}")
                // play, share and special are all AppCompatTextView, so their order here must
                // match PlayShareBinding's parameters; a swap would still compile.
                return PlayShareBinding(view as ConstraintLayout, play, share, special, title)
            }

            27 -> {
                // Index 27 keeps all eight lookups under a FrameLayout root. The types are mixed:
                // text views for time, duration, speed and title, an ImageButton for play, a
                // ConstraintLayout for player, a list and a Material Slider.
                val view = (host as Fragment).requireView()
                val currentTime = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.currentTime)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.currentTime)}")
                val duration = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.duration)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.duration)}")
                val play = ViewBindings.findChildViewById<ImageButton>(view, R.id.play)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.play)}")
                val player = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.player)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.player)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                val slider = ViewBindings.findChildViewById<Slider>(view, R.id.slider)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.slider)}")
                val speed = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.speed)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.speed)}")
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title)}")
                // The arguments follow the lookup order exactly, with the FrameLayout root first.
                return AudioPlayerBinding(view as FrameLayout, currentTime, duration, play, player, recyclerView, slider, speed, title)
            }

            28 -> {
                // Index 28 needs an ImageButton with id close, not the ImageView or MaterialButton
                // that other branches expect under that id, plus a list, both under a FrameLayout
                // root.
                val view = (host as Fragment).requireView()
                val close = ViewBindings.findChildViewById<ImageButton>(view, R.id.close)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.close)}")
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.recyclerView)}")
                return CloseListBinding(view as FrameLayout, close, recyclerView)
            }

            else -> {
                // Every index outside 0 through 28 lands here. This branch checks thirteen ids
                // under a NestedScrollView root and keeps twelve, dropping only header.
                val view = (host as Fragment).requireView()
                // The ids come in first/second pairs of the same type: text, card and remove
                // button. Swapping the members of a pair would compile, so each pair depends on
                // matching positions in the constructor call.
                val addFirstProduct = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.addFirstProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.addFirstProduct)}")
                val addSecondProduct = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.addSecondProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.addSecondProduct)}")
                val firstProduct = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.firstProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.firstProduct)}")
                val firstProductCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.firstProductCard)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.firstProductCard)}")
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.header)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.header)}")
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.progress)}")
                val removeFirstProduct = ViewBindings.findChildViewById<ImageView>(view, R.id.removeFirstProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.removeFirstProduct)}")
                val removeSecondProduct = ViewBindings.findChildViewById<ImageView>(view, R.id.removeSecondProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.removeSecondProduct)}")
                val secondProduct = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.secondProduct)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.secondProduct)}")
                val secondProductCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.secondProductCard)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.secondProductCard)}")
                // The warning card and its title and text are required even when a screen would
                // not show a warning. A layout without them fails this branch.
                val warningCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.warningCard)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.warningCard)}")
                val warningText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.warningText)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.warningText)}")
                val warningTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.warningTitle)
                    ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.warningTitle)}")
                // The root is cast last. Example: index 99 with a fragment whose root is a
                // ConstraintLayout and all thirteen ids present finds every child, then throws
                // ClassCastException here.
                return ProductsBinding(view as NestedScrollView, addFirstProduct, addSecondProduct, firstProduct, firstProductCard, progress, removeFirstProduct, removeSecondProduct, secondProduct, secondProductCard, warningCard, warningText, warningTitle)
            }
        }
    }
}
