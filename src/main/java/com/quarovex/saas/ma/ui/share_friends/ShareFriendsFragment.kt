/*
 * Shows a share-with-friends screen whose body is an HTML string resource turned into a spannable.
 * It then starts a LifecycleCollectLambda in the view lifecycle scope, passing this fragment as
 * both lifecycle owner and third argument, with STARTED as the state. handleResource acts on a
 * loaded Resource: on success it first awaits and reports an analytics event, then calls shareText
 * with the received value and a title.
 */
package com.quarovex.saas.ma.ui.share_friends

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.awaitEvent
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
import app.common.htmlToSpannable
import app.delegate.viewBinding
import app.errors.shareText
import kotlinx.coroutines.launch
import app.sharefriends.LifecycleCollectLambda
import app.sharefriends.ShareFriendsViewModel
import voicesearch.SpeechSearchFragment

class ShareFriendsFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    val viewModel by viewModels<ShareFriendsViewModel> { viewModelFactory }
    val viewBinding by viewBinding(FragmentShareFriendsBinding::bind)

    override val primaryName: String get() = "Примерфарм для друзей"

    override val layoutId: Int get() = R.layout.fragment_share_friends

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.body.text = getString(R.string.label_share_friends_body).htmlToSpannable()
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectLambda(this@ShareFriendsFragment, Lifecycle.State.STARTED, this@ShareFriendsFragment).run()
        }
    }

    /**
     * A resource that is not a success does nothing here. A successful one must carry non-null
     * data with a non-null value, or the double-bang throws NullPointerException.
     */
    suspend fun handleResource(resource: Resource<Parameter>) {
        if (resource.isSuccess) {
            // The event is reported before sharing, so it is sent even if the share step then
            // throws.
            val event = AnalyticsEvent.awaitEvent(this@ShareFriendsFragment, "Кнопка «Поделиться»")
            AnalyticsReporter.reportEvent(event)
            requireContext().shareText(resource.data!!.value!!, getString(R.string.label_share_with_friends))
        }
    }
}
