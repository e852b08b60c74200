/*
 * Applies each Resource state of a special's details to the SpecialDetailFragment. LOADING and
 * ERROR only drive the header adapter. SUCCESS fills the title, share item, content, menu, footer
 * and related adapters, then rebuilds the block sections inside secondList's ConcatAdapter. Block
 * adapters from an earlier success are removed before new ones are added. Click streams of image
 * and product blocks are collected in the view lifecycle scope, so they stop when the view is
 * destroyed.
 */
package app.inject.factories

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.items.addSections
import app.common.asFlow
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SpecialBlockType
import com.quarovex.data.valueobject.SpecialDetailed
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.KeyValuePair

class SpecialDetailStateHandler(private val fragment: SpecialDetailFragment) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> fragment.headerAdapter.showLoading()
            Resource.Status.SUCCESS -> {
                fragment.headerAdapter.hide()
                // A SUCCESS without data hides the header and changes nothing else.
                val special = resource.data as SpecialDetailed? ?: return
                (fragment.requireActivity() as? AppCompatActivity)?.supportActionBar?.title = special.name
                fragment.findNavController().currentDestination?.label = special.name
                val shareUrl = special.shareUrl
                // Without a share URL, the share menu item's visibility and the stored share
                // content stay as they were.
                if (shareUrl != null) {
                    fragment.shareContent = shareUrl
                    fragment.shareMenuItem?.isVisible = true
                }
                fragment.contentAdapter.setItem(special)
                fragment.menuAdapter.setItem(special.podcast)
                // The footer and the related list use only nonEmptyBlocks, while the sections
                // below are built from all blocks.
                fragment.footerAdapter.setShown(special.nonEmptyBlocks.isNotEmpty(), false)
                fragment.relatedAdapter.submitItems(special.nonEmptyBlocks, null)
                val concatAdapter = fragment.viewBinding.secondList.adapter as? ConcatAdapter
                // Removing by type before adding keeps repeated SUCCESS states from stacking
                // sections. For example, two successes with three blocks each still leave three
                // block sections.
                concatAdapter?.adapters
                    ?.filter { it is HtmlBlockAdapter || it is ImageBlockAdapter || it is ProductsBlockAdapter || it is VideoBlockAdapter }
                    ?.forEach { concatAdapter.removeAdapter(it) }
                // Sections are appended in block order, and types other than the four handled here
                // add nothing.
                special.blocks.forEach { block ->
                    when (block.type) {
                        SpecialBlockType.HTML -> if (concatAdapter != null) concatAdapter.addSections(HtmlBlockAdapter(block))
                        SpecialBlockType.IMAGE -> {
                            val imageAdapter = ImageBlockAdapter(block)
                            // Each click pair is repacked as a KeyValuePair and passed to
                            // ImageLoadLambda.
                            imageAdapter.clickEvents.asFlow().onEach { ImageLoadLambda(fragment).invoke(KeyValuePair(it.first, it.second)) }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
                            if (concatAdapter != null) concatAdapter.addSections(imageAdapter)
                        }
                        SpecialBlockType.PRODUCTS -> if (concatAdapter != null) {
                            val productAdapter = ProductsBlockAdapter().apply { submitItems(block.value.products, null) }
                            // Product clicks go to NavigateToProductSuspend for navigation.
                            productAdapter.clicks.onEach { NavigateToProductSuspend(fragment).invoke(it) }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
                            concatAdapter.addSections(productAdapter)
                        }
                        SpecialBlockType.VIDEO -> if (concatAdapter != null) concatAdapter.addSections(VideoBlockAdapter(block, fragment.viewLifecycleOwner.lifecycle))
                        else -> {}
                    }
                }
            }
            // An ERROR state without an error object leaves the header unchanged.
            Resource.Status.ERROR -> resource.error?.let { error -> fragment.headerAdapter.showError(error.toErrorContent(fragment.requireContext())) }
        }
    }
}
