package com.quarovex.saas.ma.ui.podcasts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.delegate.viewBinding
import app.errors.shareText
import app.items.StateSection
import com.quarovex.data.valueobject.Podcast
import com.quarovex.data.valueobject.PodcastsPrompt
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentPodcastsBinding
import kotlinx.coroutines.launch
import podcasts.PodcastMediaSetter
import podcasts.PodcastsAdapter
import podcasts.PodcastsFragmentArgs
import podcasts.PodcastsFragmentSupplier
import podcasts.PodcastsHeaderDelegate
import podcasts.PodcastsLifecycleCollector
import podcasts.PodcastsViewModel
import podcasts.formatTime
import voicesearch.SpeechSearchFragment

/**
 * Подкасты: описание раздела, список выпусков и плеер внизу экрана. Воспроизведение идёт в
 * PlaybackService, экран управляет им через MediaController.
 */
class PodcastsFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(), MenuProvider {

    val binding by viewBinding(FragmentPodcastsBinding::bind)

    val viewModel: PodcastsViewModel by viewModels { viewModelFactory }

    private val args: PodcastsFragmentArgs by navArgs()

    /** The section's prompt: title, picture and text. */
    val listAdapter by lazy { PodcastsHeaderDelegate() }

    /** The episodes. */
    val footerAdapter by lazy { PodcastsAdapter() }

    /** Loading, error and empty states of the episodes. */
    val loadingAdapter by lazy { PodcastsFragmentSupplier(this, 1).invoke() as StateSection }

    var shareMenuItem: MenuItem? = null

    override val layoutId: Int
        get() = R.layout.fragment_podcasts

    override val primaryName: String
        get() = "Подкасты"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding.recyclerView.adapter = ConcatAdapter(listAdapter, footerAdapter, loadingAdapter)
        // A podcast named in the link is loaded and put into the player.
        if (savedInstanceState == null) {
            args.podcastCode?.let { viewModel.codeRequests.tryEmit(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            PodcastsLifecycleCollector(this@PodcastsFragment, Lifecycle.State.STARTED, this@PodcastsFragment).collect()
        }
    }

    /** Shows the played position, in seconds on the label and in milliseconds on the slider. */
    fun updateProgress(position: Long) {
        binding.currentTime.text = formatTime(position / 1000)
        with(binding.slider) {
            if (!isPressed) value = position.toFloat().coerceIn(valueFrom, valueTo)
        }
    }

    /** Puts the podcast into the player, keeping the position when it is the one already loaded, and plays. */
    fun startPlayback(podcast: Podcast, controller: MediaController) {
        viewLifecycleOwner.lifecycleScope.launch {
            PodcastMediaSetter(this@PodcastsFragment, controller).invoke(Resource.success(podcast))
            controller.play()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_podcasts, menu)
        shareMenuItem = menu.findItem(R.id.action_share).apply {
            isVisible = !((viewModel.resourceFlow.value as Resource<*>).data as PodcastsPrompt?)?.shareText.isNullOrEmpty()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_share) return false
        ((viewModel.resourceFlow.value as Resource<*>).data as PodcastsPrompt?)?.shareText?.let {
            requireContext().shareText(it, getString(R.string.share_podcast))
        }
        return true
    }
}
