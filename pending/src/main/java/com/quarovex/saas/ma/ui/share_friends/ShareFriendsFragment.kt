package com.quarovex.saas.ma.ui.share_friends

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentShareFriendsBinding
import common.htmlToSpannable
import delegate.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.sharefriends.ShareFriendsViewModel
import utils.shareText
import voicesearch.SpeechSearchFragment

class ShareFriendsFragment(private val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    private val viewModel by viewModels<ShareFriendsViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(FragmentShareFriendsBinding::bind)

    override fun getPrimaryName(): String {
        return "Примерфарм для друзей"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_friends
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string resource holds HTML markup, which is rendered as styled text here.
        viewBinding.body.text = getString(R.string.label_share_friends_body).htmlToSpannable()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts over each time the view returns to
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped, and a newer resource cancels handling still in progress
                // for the previous one.
                viewModel.parameter.filterNotNull().collectLatest { resource: Resource<Parameter> ->
                    if (resource.isSuccess) {
                        // The event is awaited and reported before sharing, so the share sheet
                        // opens only after reporting is done.
                        val event = AnalyticsEvent.awaitEvent(this@ShareFriendsFragment, "Кнопка «Поделиться»")
                        AnalyticsReporter.reportEvent(event)
                        requireContext().shareText(resource.data!!.value!!, getString(R.string.label_share_with_friends))
                    }
                }
            }
        }
    }
}
