/*
 * Shows how to find a store's entrance, using the store passed in through navigation arguments.
 * The title, the rating view, the info text and the photo list are all filled once in
 * onViewCreated. The photos list uses an 8 dp spacing decoration, and a LifecycleCollector is
 * created each time the view reaches STARTED.
 */
package com.quarovex.saas.ma.ui.entrance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.common.dp
import app.databinding.FragmentEntranceBinding
import app.delegate.viewBinding
import app.entrance.EntranceFragmentArgs
import app.entrance.LifecycleCollector
import app.entrance.PhotosSection
import app.ui.SpacingItemDecoration
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class EntranceFragment : SpeechSearchFragment(false) {

    private val viewBinding: FragmentEntranceBinding by viewBinding(FragmentEntranceBinding::bind)

    val navArgs: EntranceFragmentArgs by navArgs()

    val entriesAdapter by lazy { PhotosSection() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.title.text = navArgs.store.slug
        // The rating view shows the store's getBrand value.
        viewBinding.rating.text = navArgs.store.getBrand()
        // If the store has no entrance info, the text is set to null and the photo list gets a
        // null list.
        viewBinding.textInfo.text = navArgs.store.getEntranceInfo()?.text
        viewBinding.photos.adapter = entriesAdapter
        // The decoration is added once per created view, so recreating the view doesn't stack
        // spacing.
        viewBinding.photos.addItemDecoration(SpacingItemDecoration(8.dp))

        entriesAdapter.submitItems(navArgs.store.getEntranceInfo()?.imageUrls, null)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle reruns this block on every return to STARTED, so a new
                // collector is created each time.
                LifecycleCollector(this@EntranceFragment, Lifecycle.State.STARTED)
            }
        }
    }

    override val primaryName: String
        get() = "Как найти вход"

    override val layoutId: Int
        get() = R.layout.fragment_entrance
}
