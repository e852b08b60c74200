/*
 * Builds a view-binding object for a fragment or an activity whose layout is already inflated,
 * choosing the layout by the integer stored at construction. The single invoke method switches on
 * that integer. Most branches take a Fragment and read its root with requireView, while indices 8,
 * 22, 25 and every value outside 0 to 28 take an Activity and read its root through
 * ActivityContentView.contentView. Each branch looks up its child views by id, throws a
 * NullPointerException naming the first id it cannot find, casts the root to the layout's
 * top-level class and passes root and children to the binding's constructor or bind method. The
 * object keeps no state beyond the index, so one instance can be invoked again whenever a fresh
 * binding is needed, as long as the view exists at that moment.
 */
package app.flow

import app.databinding.ActivityWebBinding
import app.databinding.AmountCartBinding
import app.databinding.AuthButtonsBinding
import app.databinding.BottomItemListBinding
import app.databinding.BottomSheetScannerBinding
import app.databinding.CartItemBinding
import app.databinding.ChatButtonsBinding
import app.databinding.ConfirmDialogBinding
import app.databinding.ConstraintRadioGroupBinding
import app.databinding.ConstraintRecyclerBinding2
import app.databinding.ContainerBinding
import app.databinding.CoordinatorAppBarBinding
import app.databinding.FilterTabsBinding
import app.databinding.FilterTabsFrameBinding
import app.databinding.HintListBinding
import app.databinding.ImageDialogBinding
import app.databinding.ListScreenBinding
import app.databinding.MapBottomSheetBinding
import app.databinding.MapScreenBinding
import app.databinding.MapWarningsBinding2
import app.databinding.NavHostBinding
import app.databinding.NotificationsBinding
import app.databinding.ProductDetailBinding
import app.databinding.ProfileBinding
import app.databinding.RecyclerDualBinding
import app.databinding.RecyclerGridBinding
import app.databinding.RecyclerPairBinding
import app.databinding.RecyclerPairBinding3
import app.databinding.RecyclerPairSecondBinding
import app.databinding.RefreshListBinding
import app.databinding.SearchResultsBinding
import app.databinding.SecondaryListBinding
import app.databinding.UserInfoBinding
import app.databinding.WebContainerBinding
import app.databinding.ItemsTabsViewModel

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.BottomContainer
import com.quarovex.core.ui.widget.ChatButtonView
import com.quarovex.saas.directions.R

import app.util.ActivityContentView

import ru.alneria.sdk.map.MapView

/**
 * Binds the views of a fragment's or an activity's layout; [bindingIndex] selects the layout.
 */
class ViewBindingFactory(@JvmField val bindingIndex: Int) : Function1<Any, Any> {
    /**
     * Returns the binding typed as Any, so callers must cast it to the class their index produces.
     * For example, an instance made with index 4 returns a ListScreenBinding, and one made with
     * index 29 or -1 returns a WebContainerBinding. The input must match the branch: a Fragment
     * for most indices, and an Activity for 8, 22, 25 and the fallback. Otherwise the cast of
     * input throws ClassCastException before any view is touched. Nothing is cached, so each call
     * walks the view tree again.
     */
    override fun invoke(input: Any): Any {
        // Indices 0 to 28 each name one layout. Any other Int, negative or larger, reaches the
        // else branch instead of raising an error, so an index outside that range still returns a
        // binding, the web container one.
        return when (bindingIndex) {
            // Index 0 binds a pull-to-refresh list: a SwipeRefreshLayout root wrapping one
            // RecyclerView.
            0 -> {
                // requireView throws IllegalStateException when the fragment has no view, which is
                // the case before onCreateView returns and after onDestroyView. The factory can
                // therefore only be called while the fragment's view is alive.
                val view = (input as Fragment).requireView()
                // findChildViewById searches the descendants of the root, not the root itself, and
                // returns null on a miss; the elvis turns that null into an immediate throw.
                // Lookups run in source order, so if several ids are missing, only the first one
                // checked is reported.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    // getResourceName gives the id's full package:id/entry name, so the message
                    // reads like "Missing required view with ID: <package>:id/recyclerView" and
                    // points straight at the id the layout lacks.
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The layout's root must itself be a SwipeRefreshLayout. Any other root class
                // fails here with ClassCastException, after the child lookup has already
                // succeeded.
                val swipeRefreshLayout = view as SwipeRefreshLayout
                // The same SwipeRefreshLayout is passed twice, once as the binding's root and once
                // as its refresh-widget field, because in this layout the root is the refresh
                // widget.
                RefreshListBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout)
            }
            // Index 1 expects a NestedScrollView root holding a close button, a comment field, a
            // media-picker text, a list and a send button.
            1 -> {
                val view = (input as Fragment).requireView()
                val close = ViewBindings.findChildViewById<ImageButton>(view, R.id.close) ?: run {
                    val name = view.resources.getResourceName(R.id.close)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val comment = ViewBindings.findChildViewById<EditText>(view, R.id.comment) ?: run {
                    val name = view.resources.getResourceName(R.id.comment)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val pickMedia = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.pickMedia) ?: run {
                    val name = view.resources.getResourceName(R.id.pickMedia)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val send = ViewBindings.findChildViewById<MaterialButton>(view, R.id.send) ?: run {
                    val name = view.resources.getResourceName(R.id.send)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: run {
                    val name = view.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // In this branch the root is cast only after all child lookups, so a layout
                // missing a child reports the missing id even when its root class is also wrong.
                val nestedScrollView = view as NestedScrollView
                SearchResultsBinding(nestedScrollView, close, comment, pickMedia, recyclerView, send)
            }
            // Index 2 needs a LinearLayout root, and here tabsContainer must be a FrameLayout,
            // whereas indices 7 and 19 look up the same id as a LinearLayout. A different class
            // under that id surfaces as a ClassCastException at the typed lookup.
            2 -> {
                val view = (input as Fragment).requireView()
                val consumerContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.consumerContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.consumerContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs) ?: run {
                    val name = view.resources.getResourceName(R.id.tabs)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabsContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.tabsContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.tabsContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val linearLayout = view as LinearLayout
                // Returns an ItemsTabsViewModel constructed from the root, tabs and tabsContainer,
                // in that order.
                ItemsTabsViewModel(linearLayout, tabs, tabsContainer)
            }
            // Index 3 binds a FrameLayout-rooted dialog with a header, body text, an image and a
            // single button.
            3 -> {
                val view = (input as Fragment).requireView()
                val body = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.body) ?: run {
                    val name = view.resources.getResourceName(R.id.body)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button) ?: run {
                    val name = view.resources.getResourceName(R.id.button)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val header = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.header) ?: run {
                    val name = view.resources.getResourceName(R.id.header)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image) ?: run {
                    val name = view.resources.getResourceName(R.id.image)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val frameLayout = view as FrameLayout
                // Arguments go in the order root, body, button, header, image. Because body and
                // header are both MaterialTextView, swapping them would still compile but bind the
                // wrong text views.
                ImageDialogBinding(frameLayout, body, button, header, image)
            }
            // Index 4 is the smallest fragment layout: a ConstraintLayout root with one
            // RecyclerView child.
            4 -> {
                val view = (input as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // A root that is not a ConstraintLayout fails here. Indices 17 and 24 perform
                // exactly the same lookup and cast and differ only in the class they return.
                val constraintLayout = view as ConstraintLayout
                ListScreenBinding(constraintLayout, recyclerView)
            }
            // Index 5 binds the map screen: a CoordinatorLayout root with the map, zoom controls,
            // a motion layout, two lists, a store count, and choose buttons at top and bottom.
            5 -> {
                val view = (input as Fragment).requireView()
                val bottomButtonChoose = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bottomButtonChoose) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomButtonChoose)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val bottomContainerChoose = ViewBindings.findChildViewById<BottomContainer>(view, R.id.bottomContainerChoose) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomContainerChoose)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val bottomSheet = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomSheet) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheet)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content) ?: run {
                    val name = view.resources.getResourceName(R.id.content)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The root cast sits between lookups here. A wrong root class is therefore
                // reported before any missing id that is checked after this line, such as map or
                // userLocation, but after any missing id checked above it.
                val coordinatorLayout = view as CoordinatorLayout
                // MapView comes from the imported map SDK. It is found like any other child and
                // must be present in the layout.
                val map = ViewBindings.findChildViewById<MapView>(view, R.id.map) ?: run {
                    val name = view.resources.getResourceName(R.id.map)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val mapOrientation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mapOrientation) ?: run {
                    val name = view.resources.getResourceName(R.id.mapOrientation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val minus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.minus) ?: run {
                    val name = view.resources.getResourceName(R.id.minus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val more = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.more) ?: run {
                    val name = view.resources.getResourceName(R.id.more)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val motionLayout = ViewBindings.findChildViewById<MotionLayout>(view, R.id.motionLayout) ?: run {
                    val name = view.resources.getResourceName(R.id.motionLayout)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val plus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plus) ?: run {
                    val name = view.resources.getResourceName(R.id.plus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: run {
                    val name = view.resources.getResourceName(R.id.progress)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val setsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.setsRV) ?: run {
                    val name = view.resources.getResourceName(R.id.setsRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val showAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.showAll) ?: run {
                    val name = view.resources.getResourceName(R.id.showAll)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val storesCountAmount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.storesCountAmount) ?: run {
                    val name = view.resources.getResourceName(R.id.storesCountAmount)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val storesRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.storesRV) ?: run {
                    val name = view.resources.getResourceName(R.id.storesRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val strip = ViewBindings.findChildViewById<ImageView>(view, R.id.strip) ?: run {
                    val name = view.resources.getResourceName(R.id.strip)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val topButtonChoose = ViewBindings.findChildViewById<MaterialButton>(view, R.id.topButtonChoose) ?: run {
                    val name = view.resources.getResourceName(R.id.topButtonChoose)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userLocation) ?: run {
                    val name = view.resources.getResourceName(R.id.userLocation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // Seventeen arguments, several sharing a class: mapOrientation, minus, plus and
                // userLocation are all AppCompatImageView, setsRV and storesRV are both
                // RecyclerView, and the three choose and show buttons are all MaterialButton. A
                // swap in this list compiles but wires the wrong view.
                MapScreenBinding(coordinatorLayout, bottomButtonChoose, bottomSheet, content, map, mapOrientation, minus, more, motionLayout, plus, progress, setsRV, showAll, storesCountAmount, storesRV, topButtonChoose, userLocation)
            }
            // Index 6 is for a layout whose only view is a RecyclerView acting as the root.
            6 -> {
                val view = (input as Fragment).requireView()
                val rootView = view ?: throw NullPointerException("rootView")
                // rootView and view refer to the same object, so both casts yield one
                // RecyclerView. That list is passed as both the binding's root and its list field,
                // and a root of any other class fails at this cast.
                val recyclerView1 = rootView as RecyclerView
                val recyclerView2 = view as RecyclerView
                RecyclerDualBinding(recyclerView1, recyclerView2)
            }
            // Index 7 binds a FrameLayout root with a filter list, tabs and a LinearLayout tabs
            // container. Index 19 performs identical lookups and casts but returns
            // FilterTabsFrameBinding instead.
            7 -> {
                val view = (input as Fragment).requireView()
                val consumerContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.consumerContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.consumerContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val filtersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filtersRecyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.filtersRecyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs) ?: run {
                    val name = view.resources.getResourceName(R.id.tabs)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tabsContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.tabsContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // tabsContainer is typed LinearLayout in this branch, unlike in index 2. If the
                // layout places another class under that id, the typed lookup fails with
                // ClassCastException.
                val frameLayout = view as FrameLayout
                FilterTabsBinding(frameLayout, filtersRecyclerView, tabs, tabsContainer)
            }
            // Index 8 reads an activity's content instead of a fragment's view, so input must be
            // an Activity here.
            8 -> {
                // The view returned by ActivityContentView.contentView is treated as the layout
                // root: every id below is searched under it, and it is cast to ConstraintLayout
                // further down.
                val view = ActivityContentView.contentView(input as Activity)
                // The view found under includedChatButton becomes the root of a nested binding.
                // Its lookup returns a plain View, and the cast on the next line fixes its class.
                val includedChatButton = ViewBindings.findChildViewById<View>(view, R.id.includedChatButton) ?: run {
                    val name = view.resources.getResourceName(R.id.includedChatButton)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val chatButtonView = includedChatButton as ChatButtonView
                // ChatButtonsBinding receives the same ChatButtonView twice, as the nested root
                // and as its single field, because the nested layout's root is the button itself.
                val chatButtons = ChatButtonsBinding(chatButtonView, chatButtonView)
                val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navHostContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.navHostContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                // ContainerBinding holds the root and the already-built nested chat binding, so
                // callers reach the chat button through that nested binding.
                ContainerBinding(constraintLayout, chatButtons)
            }
            // Index 9 binds a scanner screen: camera preview, viewfinder, help text, progress bar,
            // buttons to load a picture or resume scanning, and a bottom sheet with an included
            // product-detail layout.
            9 -> {
                val view = (input as Fragment).requireView()
                val bottomSheetView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomSheetView) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheetView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val cameraView = ViewBindings.findChildViewById<PreviewView>(view, R.id.cameraView) ?: run {
                    val name = view.resources.getResourceName(R.id.cameraView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The root is cast early here, before helpText, so a wrong root class is reported
                // ahead of any missing id checked after this line.
                val constraintLayout = view as ConstraintLayout
                val helpText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.helpText) ?: run {
                    val name = view.resources.getResourceName(R.id.helpText)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val includedItem = ViewBindings.findChildViewById<View>(view, R.id.includedItem) ?: run {
                    val name = view.resources.getResourceName(R.id.includedItem)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // Child views of the included product layout are bound by
                // ProductDetailBinding.bind on includedItem instead of being searched here, so
                // this branch checks none of that layout's inner ids.
                val productDetail = ProductDetailBinding.bind(includedItem)
                val loadPicture = ViewBindings.findChildViewById<MaterialButton>(view, R.id.loadPicture) ?: run {
                    val name = view.resources.getResourceName(R.id.loadPicture)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: run {
                    val name = view.resources.getResourceName(R.id.progressBar)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val resumeScan = ViewBindings.findChildViewById<MaterialButton>(view, R.id.resumeScan) ?: run {
                    val name = view.resources.getResourceName(R.id.resumeScan)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val viewfinder = ViewBindings.findChildViewById<View>(view, R.id.viewfinder) ?: run {
                    val name = view.resources.getResourceName(R.id.viewfinder)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The root ConstraintLayout appears twice: first as the binding root, and again in
                // fourth place, after cameraView, for a second field that refers to the same view.
                BottomSheetScannerBinding(constraintLayout, bottomSheetView, cameraView, constraintLayout, helpText, productDetail, loadPicture, progressBar, resumeScan, viewfinder)
            }
            // Indices 10, 11, 27 and 28 repeat index 6's single-RecyclerView pattern and differ
            // only in the binding class that wraps the list.
            10 -> {
                val view = (input as Fragment).requireView()
                val rootView = view ?: throw NullPointerException("rootView")
                val recyclerView1 = rootView as RecyclerView
                val recyclerView2 = view as RecyclerView
                RecyclerPairBinding3(recyclerView1, recyclerView2)
            }
            // Same pattern as index 6, wrapped in RecyclerGridBinding.
            11 -> {
                val view = (input as Fragment).requireView()
                val rootView = view ?: throw NullPointerException("rootView")
                val recyclerView1 = rootView as RecyclerView
                val recyclerView2 = view as RecyclerView
                RecyclerGridBinding(recyclerView1, recyclerView2)
            }
            // Index 12 binds a map with a warnings list and a FrameLayout bottom sheet holding its
            // own list. It shares most ids with indices 5 and 23, but here bottomSheet must be a
            // FrameLayout, while index 5 expects a LinearLayout under the same id.
            12 -> {
                val view = (input as Fragment).requireView()
                val bottomSheet = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bottomSheet) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheet)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val bottomSheetRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bottomSheetRV) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheetRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content) ?: run {
                    val name = view.resources.getResourceName(R.id.content)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The root must be a CoordinatorLayout, as in indices 5 and 23. Lookups after this
                // line are reported only if the root class is right.
                val coordinatorLayout = view as CoordinatorLayout
                val map = ViewBindings.findChildViewById<MapView>(view, R.id.map) ?: run {
                    val name = view.resources.getResourceName(R.id.map)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val mapOrientation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mapOrientation) ?: run {
                    val name = view.resources.getResourceName(R.id.mapOrientation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val minus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.minus) ?: run {
                    val name = view.resources.getResourceName(R.id.minus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val plus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plus) ?: run {
                    val name = view.resources.getResourceName(R.id.plus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: run {
                    val name = view.resources.getResourceName(R.id.progress)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userLocation) ?: run {
                    val name = view.resources.getResourceName(R.id.userLocation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val warningsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.warningsRV) ?: run {
                    val name = view.resources.getResourceName(R.id.warningsRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // Argument order is root, bottomSheet, bottomSheetRV, content, map,
                // mapOrientation, minus, plus, progress, userLocation, warningsRV. bottomSheetRV
                // and warningsRV share a class, as do the four image views, so ordering mistakes
                // here are not caught at compile time.
                MapWarningsBinding2(coordinatorLayout, bottomSheet, bottomSheetRV, content, map, mapOrientation, minus, plus, progress, userLocation, warningsRV)
            }
            // Index 13 binds a FrameLayout-rooted amount picker with an add-to-cart button, amount
            // and quantity texts, a close button and a list.
            13 -> {
                val view = (input as Fragment).requireView()
                val addToCart = ViewBindings.findChildViewById<MaterialButton>(view, R.id.addToCart) ?: run {
                    val name = view.resources.getResourceName(R.id.addToCart)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount) ?: run {
                    val name = view.resources.getResourceName(R.id.amount)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val close = ViewBindings.findChildViewById<ImageButton>(view, R.id.close) ?: run {
                    val name = view.resources.getResourceName(R.id.close)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val quantity = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.quantity) ?: run {
                    val name = view.resources.getResourceName(R.id.quantity)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val frameLayout = view as FrameLayout
                // amount comes before close and quantity after it. Both are MaterialTextView, so
                // exchanging them compiles but shows each value in the other's place.
                AmountCartBinding(frameLayout, addToCart, amount, close, quantity, recyclerView)
            }
            // Index 14 expects a LinearLayout root with a hint text and a list.
            14 -> {
                val view = (input as Fragment).requireView()
                val hint = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.hint) ?: run {
                    val name = view.resources.getResourceName(R.id.hint)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val linearLayout = view as LinearLayout
                HintListBinding(linearLayout, hint, recyclerView)
            }
            // Index 15 leaves all lookups to CoordinatorAppBarBinding.bind on the fragment view,
            // so any missing-id or cast failure comes from that method rather than from checks in
            // this branch.
            15 -> {
                CoordinatorAppBarBinding.bind((input as Fragment).requireView())
            }
            // Index 16 binds a theme chooser on a ConstraintLayout root: a header and radio
            // buttons for system, day and night inside a RadioGroup with id theme.
            16 -> {
                val view = (input as Fragment).requireView()
                val asInSystem = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.asInSystem) ?: run {
                    val name = view.resources.getResourceName(R.id.asInSystem)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val day = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.day) ?: run {
                    val name = view.resources.getResourceName(R.id.day)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val header = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.header) ?: run {
                    val name = view.resources.getResourceName(R.id.header)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val night = ViewBindings.findChildViewById<RadioButton>(view, R.id.night) ?: run {
                    val name = view.resources.getResourceName(R.id.night)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val theme = ViewBindings.findChildViewById<RadioGroup>(view, R.id.theme) ?: run {
                    val name = view.resources.getResourceName(R.id.theme)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                // The binding is built from the root and the theme RadioGroup, in that order.
                ConstraintRadioGroupBinding(constraintLayout, theme)
            }
            // Index 17 has the same shape as index 4, a ConstraintLayout root with one
            // RecyclerView, but returns ConstraintRecyclerBinding2.
            17 -> {
                val view = (input as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                ConstraintRecyclerBinding2(constraintLayout, recyclerView)
            }
            // Index 18 binds the profile screen: a ScrollView with menu rows, counters and two
            // included layouts. Each included layout is bound into its own nested binding before
            // the outer one is built.
            18 -> {
                val view = (input as Fragment).requireView()
                val aboutHeader = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.aboutHeader) ?: run {
                    val name = view.resources.getResourceName(R.id.aboutHeader)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val agreement = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.agreement) ?: run {
                    val name = view.resources.getResourceName(R.id.agreement)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val city = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.city) ?: run {
                    val name = view.resources.getResourceName(R.id.city)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val dialogs = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.dialogs) ?: run {
                    val name = view.resources.getResourceName(R.id.dialogs)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val dialogsUnreadCount = ViewBindings.findChildViewById<TextView>(view, R.id.dialogsUnreadCount) ?: run {
                    val name = view.resources.getResourceName(R.id.dialogsUnreadCount)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val feedback = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.feedback) ?: run {
                    val name = view.resources.getResourceName(R.id.feedback)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val includeAuthButtons = ViewBindings.findChildViewById<View>(view, R.id.includeAuthButtons) ?: run {
                    val name = view.resources.getResourceName(R.id.includeAuthButtons)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The auth include's root must be a LinearLayout. It is cast before its children
                // are searched, so a wrong class here is reported ahead of a missing signIn.
                val linearLayout1 = includeAuthButtons as LinearLayout
                // The search for the include's children starts at includeAuthButtons, not at the
                // screen root. The ids are therefore resolved inside the include even if the same
                // id appears elsewhere, and the failure message takes its resource name from that
                // view.
                val signIn = ViewBindings.findChildViewById<MaterialButton>(includeAuthButtons, R.id.signIn) ?: run {
                    val name = includeAuthButtons.resources.getResourceName(R.id.signIn)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val textForRegistration = ViewBindings.findChildViewById<MaterialTextView>(includeAuthButtons, R.id.text_for_registration) ?: run {
                    val name = includeAuthButtons.resources.getResourceName(R.id.text_for_registration)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // AuthButtonsBinding takes the include's LinearLayout twice, as its root and as a
                // second field, followed by the sign-in button.
                val authButtonsBinding = AuthButtonsBinding(linearLayout1, linearLayout1, signIn)
                val includeProfile = ViewBindings.findChildViewById<View>(view, R.id.includeProfile) ?: run {
                    val name = view.resources.getResourceName(R.id.includeProfile)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // As with the auth include, the profile include's children are searched within
                // includeProfile only.
                val arrow = ViewBindings.findChildViewById<AppCompatImageView>(includeProfile, R.id.arrow) ?: run {
                    val name = includeProfile.resources.getResourceName(R.id.arrow)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val email = ViewBindings.findChildViewById<MaterialTextView>(includeProfile, R.id.email) ?: run {
                    val name = includeProfile.resources.getResourceName(R.id.email)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // Inside the failure block, name is the local resource-name string and shadows
                // nothing yet. The outer name declared here is the MaterialTextView that is later
                // passed to UserInfoBinding.
                val name = ViewBindings.findChildViewById<MaterialTextView>(includeProfile, R.id.name) ?: run {
                    val name = includeProfile.resources.getResourceName(R.id.name)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout1 = includeProfile as ConstraintLayout
                // This recyclerView belongs to the profile include. Because the search starts at
                // includeProfile, a RecyclerView with the same id elsewhere on the screen is never
                // picked up.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(includeProfile, R.id.recyclerView) ?: run {
                    val name = includeProfile.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // UserInfoBinding also receives the include root twice, in first and fourth place,
                // on either side of email and name.
                val userInfoBinding = UserInfoBinding(constraintLayout1, email, name, constraintLayout1, recyclerView)
                val myAddresses = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.myAddresses) ?: run {
                    val name = view.resources.getResourceName(R.id.myAddresses)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val myOrderedItems = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.myOrderedItems) ?: run {
                    val name = view.resources.getResourceName(R.id.myOrderedItems)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val myOrders = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.myOrders) ?: run {
                    val name = view.resources.getResourceName(R.id.myOrders)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val myReviews = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.myReviews) ?: run {
                    val name = view.resources.getResourceName(R.id.myReviews)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val notifications = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.notifications) ?: run {
                    val name = view.resources.getResourceName(R.id.notifications)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val ordersCount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.ordersCount) ?: run {
                    val name = view.resources.getResourceName(R.id.ordersCount)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val receipt = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.receipt) ?: run {
                    val name = view.resources.getResourceName(R.id.receipt)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val theme = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.theme) ?: run {
                    val name = view.resources.getResourceName(R.id.theme)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // The outer root must be a ScrollView. Both nested bindings are already complete
                // at this point, so a wrong root class throws only after all the include work has
                // been done.
                val scrollView = view as ScrollView
                // Sixteen arguments: root, aboutHeader, agreement, city, dialogs,
                // dialogsUnreadCount, feedback, the auth and profile nested bindings, then
                // myAddresses, myOrderedItems, myOrders, myReviews, notifications, receipt and
                // theme. Most are AppCompatTextView, so the compiler cannot catch two of them
                // being swapped.
                ProfileBinding(scrollView, aboutHeader, agreement, city, dialogs, dialogsUnreadCount, feedback, authButtonsBinding, userInfoBinding, myAddresses, myOrderedItems, myOrders, myReviews, notifications, receipt, theme)
            }
            // Index 19 matches index 7 lookup for lookup; only the returned class,
            // FilterTabsFrameBinding, differs.
            19 -> {
                val view = (input as Fragment).requireView()
                val consumerContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.consumerContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.consumerContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val filtersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filtersRecyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.filtersRecyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs) ?: run {
                    val name = view.resources.getResourceName(R.id.tabs)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tabsContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.tabsContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val frameLayout = view as FrameLayout
                FilterTabsFrameBinding(frameLayout, filtersRecyclerView, tabs, tabsContainer)
            }
            // Like index 15, this branch delegates the whole lookup to ConfirmDialogBinding.bind
            // on the fragment view.
            20 -> {
                ConfirmDialogBinding.bind((input as Fragment).requireView())
            }
            // Index 21 binds a list with an included cart item. The include is handed to
            // CartItemBinding.bind, and the result becomes a nested field of
            // BottomItemListBinding.
            21 -> {
                val view = (input as Fragment).requireView()
                val includedBottomItem = ViewBindings.findChildViewById<View>(view, R.id.includedBottomItem) ?: run {
                    val name = view.resources.getResourceName(R.id.includedBottomItem)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val cartItem = CartItemBinding.bind(includedBottomItem)
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                BottomItemListBinding(constraintLayout, cartItem, recyclerView)
            }
            // Index 22 is an activity layout with bottom navigation. It makes the same chat-button
            // and navHostContainer lookups as index 8, plus a BottomNavigationView.
            22 -> {
                val view = ActivityContentView.contentView(input as Activity)
                val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNav) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomNav)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val includedChatButton = ViewBindings.findChildViewById<View>(view, R.id.includedChatButton) ?: run {
                    val name = view.resources.getResourceName(R.id.includedChatButton)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val chatButtonView = includedChatButton as ChatButtonView
                val chatButtons = ChatButtonsBinding(chatButtonView, chatButtonView)
                val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navHostContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.navHostContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                // The root, bottomNav and the nested chat binding are passed in that order.
                NavHostBinding(constraintLayout, bottomNav, chatButtons)
            }
            // Index 23 is index 12's map-with-warnings layout plus an included cart item under
            // includedBottomItem, bound through CartItemBinding.bind as in index 21.
            23 -> {
                val view = (input as Fragment).requireView()
                val bottomSheet = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bottomSheet) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheet)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val bottomSheetRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bottomSheetRV) ?: run {
                    val name = view.resources.getResourceName(R.id.bottomSheetRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content) ?: run {
                    val name = view.resources.getResourceName(R.id.content)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val coordinatorLayout = view as CoordinatorLayout
                val includedBottomItem = ViewBindings.findChildViewById<View>(view, R.id.includedBottomItem) ?: run {
                    val name = view.resources.getResourceName(R.id.includedBottomItem)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val cartItem = CartItemBinding.bind(includedBottomItem)
                val map = ViewBindings.findChildViewById<MapView>(view, R.id.map) ?: run {
                    val name = view.resources.getResourceName(R.id.map)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val mapOrientation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mapOrientation) ?: run {
                    val name = view.resources.getResourceName(R.id.mapOrientation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val minus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.minus) ?: run {
                    val name = view.resources.getResourceName(R.id.minus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val plus = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plus) ?: run {
                    val name = view.resources.getResourceName(R.id.plus)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: run {
                    val name = view.resources.getResourceName(R.id.progress)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userLocation) ?: run {
                    val name = view.resources.getResourceName(R.id.userLocation)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val warningsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.warningsRV) ?: run {
                    val name = view.resources.getResourceName(R.id.warningsRV)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                // cartItem comes fifth, after content and before map. The argument order therefore
                // differs from index 12's, even though the shared arguments keep their relative
                // order.
                MapBottomSheetBinding(coordinatorLayout, bottomSheet, bottomSheetRV, content, cartItem, map, mapOrientation, minus, plus, progress, userLocation, warningsRV)
            }
            // Index 24 repeats index 4's lookup and cast and returns SecondaryListBinding.
            24 -> {
                val view = (input as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                SecondaryListBinding(constraintLayout, recyclerView)
            }
            // Index 25 binds an activity web screen: a ConstraintLayout root with a ProgressBar
            // and a WebView. Input must be an Activity.
            25 -> {
                val view = ActivityContentView.contentView(input as Activity)
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: run {
                    val name = view.resources.getResourceName(R.id.progress)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView) ?: run {
                    val name = view.resources.getResourceName(R.id.webView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                ActivityWebBinding(constraintLayout, progress, webView)
            }
            // Index 26 binds a notifications list on a ConstraintLayout root, with a
            // MaterialButton under id turnOnNotifications.
            26 -> {
                val view = (input as Fragment).requireView()
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: run {
                    val name = view.resources.getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val turnOnNotifications = ViewBindings.findChildViewById<MaterialButton>(view, R.id.turnOnNotifications) ?: run {
                    val name = view.resources.getResourceName(R.id.turnOnNotifications)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                NotificationsBinding(constraintLayout, recyclerView, turnOnNotifications)
            }
            // Same single-RecyclerView pattern as index 6, wrapped in RecyclerPairSecondBinding.
            27 -> {
                val view = (input as Fragment).requireView()
                val rootView = view ?: throw NullPointerException("rootView")
                val recyclerView1 = rootView as RecyclerView
                val recyclerView2 = view as RecyclerView
                RecyclerPairSecondBinding(recyclerView1, recyclerView2)
            }
            // Same pattern again, wrapped in RecyclerPairBinding.
            28 -> {
                val view = (input as Fragment).requireView()
                val rootView = view ?: throw NullPointerException("rootView")
                val recyclerView1 = rootView as RecyclerView
                val recyclerView2 = view as RecyclerView
                RecyclerPairBinding(recyclerView1, recyclerView2)
            }
            else -> {
                // Every index not matched above ends here, so input must be an Activity; a
                // Fragment passed with such an index fails at this cast. This layout pairs a
                // ProgressBar with a FrameLayout webContainer, unlike index 25, which holds a
                // WebView directly.
                val view = ActivityContentView.contentView(input as Activity)
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: run {
                    val name = view.resources.getResourceName(R.id.progress)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val webContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.webContainer) ?: run {
                    val name = view.resources.getResourceName(R.id.webContainer)
                    throw NullPointerException("Missing required view with ID: $name")
                }
                val constraintLayout = view as ConstraintLayout
                WebContainerBinding(constraintLayout, progress, webContainer)
            }
        }
    }
}
