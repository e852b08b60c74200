/*
 * Opens a full-screen gallery over the receiver list of image URLs, topped by an overlay that
 * holds a page indicator and a close button. The overlay is inflated and padded for the system
 * bars first, then the start page is found and the viewer builder is set up with Glide as the
 * image loader and shown. Page changes move the indicator, and close clicks, collected only while
 * the given lifecycle is active, dismiss the viewer.
 */
package app.image

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.clicks
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.OverlayImageBinding
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun List<String>.showImageViewer(
    context: Context,
    imageView: ImageView?,
    viewLifecycleOwner: LifecycleOwner,
    startImage: String?
) {
    val view = LayoutInflater.from(context).inflate(R.layout.overlay_image, null, false)
    val binding = OverlayImageBinding.bind(view)

    // The overlay root is padded by the system-bar insets, which keeps the close button and
    // indicator clear of the status and navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.updatePadding(top = bars.top, bottom = bars.bottom)
        insets
    }

    // A null startImage opens the first page; otherwise the page is the first position of an equal
    // string in the list.
    var startPosition = startImage?.let {
        indexOf(startImage)
    } ?: 0

    binding.indicator.createIndicators(size, startPosition)

    val builder: StfalconImageViewer.Builder<String> =
        StfalconImageViewer.Builder<String>(context, this) { target, image ->
            Glide.with(target).load(image).into(target)
        }

    builder.withStartPosition(startPosition)
    builder.allowZooming(false)
    builder.withBackgroundColor(ContextCompat.getColor(context, R.color.white))
    builder.withTransitionFrom(imageView)
    builder.withImagesMargin(R.dimen.base_16)
    builder.withContainerPadding(R.dimen.base_16)
    builder.withOverlayView(view)
    builder.withImageChangeListener { page ->
        startPosition = page
        binding.indicator.animatePageSelected(page)
    }
    // Passing false shows the viewer without its opening animation.
    val imageViewer = builder.show(false)

    binding.close.clicks()
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .onEach {
            imageViewer.close()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
}
