/*
 * Shows a body picture in a web view above a hidden bottom sheet of tags, backed by a
 * GroupsViewModel that sibling screens in the catalog graph share. The view model owns the web
 * view, so this fragment only adds it to its container and installs the JavaScript bridge while
 * the web view has no parent. Tags render through TagsAdapter in a centered flexbox layout. The
 * parent fragment supplies both names and may act as a scroll callback, held only between onAttach
 * and onDetach.
 */
package ui.bodypart

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import app.analytics4.TokenProvider
import app.common.clicks
import app.common.viewClicks
import app.databinding.FragmentHumanBinding
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.errors.isLowEndDevice
import app.groups.GroupsViewModel
import app.ui.CatalogScrollCallback
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class HumanFragment(val abstractFactory: AssistedFactoryProvider) : SpeechSearchFragment(false) {

    val binding by viewBinding(FragmentHumanBinding::bind)

    /**
     * Scoped to the catalogFragment navigation graph, so fragments in that graph share one
     * instance, built by abstractFactory with this fragment.
     */
    val viewModel by navGraphViewModels<GroupsViewModel>(R.id.catalogFragment) { abstractFactory.create(this) }

    /**
     * Created once per fragment instance, so the same adapter is reattached each time the view is
     * recreated.
     */
    val tagsAdapter by lazy { TagsAdapter() }

    /**
     * Set only when the parent implements CatalogScrollCallback, and cleared in onDetach so the
     * parent isn't held after detaching.
     */
    private var scrollListener: CatalogScrollCallback? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override val layoutId get() = R.layout.fragment_human

    override val isSpeechEnabled: Boolean get() = true

    /**
     * Both names throw if there is no parent fragment, and throw ClassCastException if the parent
     * is not a TokenProvider.
     */
    override val primaryName: String?
        get() = (requireParentFragment() as TokenProvider).primaryName

    override val secondaryName: String?
        get() = (requireParentFragment() as TokenProvider).secondaryName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CatalogScrollCallback) {
            scrollListener = parentFragment as CatalogScrollCallback
        }
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // On low-end devices tag list changes appear without item animations.
            if (requireContext().isLowEndDevice) {
                recyclerView.itemAnimator = null
            }
            val flexboxLayoutManager = FlexboxLayoutManager(root.context).apply {
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER
                // Skips a redundant layout pass when justifyContent already is CENTER.
                if (justifyContent != JustifyContent.CENTER) {
                    justifyContent = JustifyContent.CENTER
                    requestLayout()
                }
            }
            recyclerView.layoutManager = flexboxLayoutManager
            // The list does not send nested scroll events to enclosing scrolling parents.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = tagsAdapter
            // Reports a scroll offset of 0 to the parent whenever this view is created.
            scrollListener?.onScrolled(0)
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
            bottomSheetBehavior.apply {
                // The sheet starts hidden; BottomSheetStateListener receives this fragment to
                // handle later state changes.
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(BottomSheetStateListener(this@HumanFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled below STARTED and recreated on restart, so stopped screens
            // ignore clicks and model updates; the tapped area's tags fill the sheet.
            LifecycleRepeater(this@HumanFragment, Lifecycle.State.STARTED, this@HumanFragment).start()
        }

        // addView throws IllegalStateException for a view that already has a parent, so a web view
        // still attached elsewhere is skipped here.
        viewModel.webView.observe(viewLifecycleOwner) { webView ->
            if (webView != null && webView.parent == null) {
                // The body picture's page reports the areas tapped on it through this bridge.
                webView.addJavascriptInterface(WebBridge(this), "JavaScriptInterface")
                binding.webViewContainer.addView(webView)
            }
        }
    }
}
