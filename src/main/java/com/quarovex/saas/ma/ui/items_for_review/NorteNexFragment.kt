package com.quarovex.saas.ma.ui.items_for_review

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.databinding.ItemsTabsViewModel
import app.delegate.viewBinding
import app.myreviews.MyReviewsFragment
import app.nortenex.RepeatOnLifecycleCoroutine
import app.nortenex.ReviewsViewModel
import app.reviews.ui.ReviewsAwaitFragment
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * Reviews: the items that wait for the user's review and the reviews the user has written, one
 * tab each. A rating given in the first tab opens the review form.
 */
class NorteNexFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    companion object {
        /** Tab keys in the order of the tabs in the layout; also the tags of the child fragments. */
        val tabs = listOf("reviews_await", "reviews")
        val see = tabs
    }

    override val primaryName: String
        get() = "Отзывы"

    override val layoutId: Int
        get() = R.layout.fragment_items_for_review

    /** Scoped to the norteNex graph, so the tabs' fragments share it. */
    val viewModel by navGraphViewModels<ReviewsViewModel>(R.id.norteNex) { viewModelFactory }

    private val tabsBinding by viewBinding { ItemsTabsViewModel(it as LinearLayout, it.findViewById(R.id.tabs), it.findViewById(R.id.tabsContainer)) }

    private lateinit var currentTab: String

    fun getBinding() = tabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentTab = savedInstanceState?.getString("state_tab") ?: tabs.first()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("state_tab", currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectTab(currentTab)
        tabsBinding.tabs.selectTab(tabsBinding.tabs.getTabAt(tabs.indexOf(currentTab)))
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnLifecycleCoroutine(this@NorteNexFragment, Lifecycle.State.STARTED, tabsBinding, this@NorteNexFragment).run()
        }
    }

    /** Shows the child fragment of the tab, adding it on first use, and hides the other. */
    fun selectTab(tab: String) {
        currentTab = tab
        childFragmentManager.commit {
            tabs.forEach { key ->
                val fragment = childFragmentManager.findFragmentByTag("norte_nex#$key")
                when {
                    key != tab -> fragment?.let { hide(it) }
                    fragment != null -> show(fragment)
                    else -> add(
                        R.id.consumerContainer,
                        if (key == "reviews") MyReviewsFragment::class.java else ReviewsAwaitFragment::class.java,
                        null,
                        "norte_nex#$key"
                    )
                }
            }
        }
    }
}
