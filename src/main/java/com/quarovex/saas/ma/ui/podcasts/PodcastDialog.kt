package com.quarovex.saas.ma.ui.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics4.TokenProvider
import app.delegate.viewBinding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogPodcastBinding
import kotlinx.coroutines.launch
import podcasts.PodcastDialogArgs
import podcasts.PodcastDialogLifecycleCollector
import voicesearch.BaseBottomSheetFragment

/** Выпуск подкаста: название, длительность; слушать, поделиться, открыть мегасовет по теме. */
class PodcastDialog : BaseBottomSheetFragment(), TokenProvider {

    override val primaryName: String
        get() = "Выпуск подкаста"

    override val secondaryName: String?
        get() = null

    /** The episode the events are about. */
    override suspend fun fetchData(): Any = mapOf("Выпуск" to args.podcast.name)

    val args: PodcastDialogArgs by navArgs()

    val binding by viewBinding(DialogPodcastBinding::bind)

    override fun getTitle(): String = "Выпуск подкаста"

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_podcast, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.text = args.podcast.name
            duration.text = args.podcast.formattedDuration
            // A podcast without a special has no special to open, and one without a text nothing to share.
            special.isVisible = args.podcast.specialId != null
            share.isVisible = !args.podcast.shareText.isNullOrEmpty()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            PodcastDialogLifecycleCollector(this@PodcastDialog, Lifecycle.State.STARTED, this@PodcastDialog).observe()
        }
    }
}
