/*
 * Holds one full-screen feature page and renders the slides the slide controller hands it,
 * swapping the title, the text and a cross-faded image. Its constructor wires the close button
 * back to the adapter and routes touches on the root to a section touch listener.
 * showPreviousAdvice and showNextAdvice emit into flows the adapter owns. The controller is
 * created on first use and bound to the progress view.
 */
package featuredetails

import garvifen.AdviceSectionView
import garvifen.ImageLoadListener
import garvifen.SectionTouchListener
import garvifen.SlideProgressController
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnAttach
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFullFeatureBinding
import app.delegate.ViewBindingDelegate
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quarovex.data.valueobject.Slide
import kotlinx.coroutines.flow.MutableSharedFlow

class FeatureSectionViewHolder(
    view: View,
    listener: FeatureSectionAdapter,
    private val onPrevFeature: MutableSharedFlow<Unit>,
    private val onNextFeature: MutableSharedFlow<Unit>
): RecyclerView.ViewHolder(view), AdviceSectionView {

    val viewBinding: ItemFullFeatureBinding by ViewBindingDelegate { holder: FeatureSectionViewHolder ->
        ItemFullFeatureBinding.bind(holder.itemView)
    }

    val slideController by lazy {
        SlideProgressController(viewBinding.progress)
    }

    var slideId: Long = 0

    var lastClickTime = 0L

    init {
        with(viewBinding) {
            // doOnAttach waits until the view is attached. The top padding then follows the system
            // window inset, and the insets are returned unconsumed so child views still receive
            // them.
            constraint.doOnAttach { view ->
                ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                    viewBinding.constraint.updatePadding(top = insets.systemWindowInsetTop)
                    insets
                }
                view.requestApplyInsets()
            }
            // The tag lets the adapter's onClick recover this holder from the clicked view.
            closeButton.tag = this@FeatureSectionViewHolder
            closeButton.setOnClickListener(listener)
            constraint.setOnTouchListener(SectionTouchListener(this@FeatureSectionViewHolder, 1))
        }
    }

    override fun showSlide(slide: Slide) {
        val viewBinding = viewBinding

        slideController.pause()

        with(viewBinding) {
            label.setTextOrHide(slide.title)
            text.text = slide.text
            Glide.with(image)
                .load(slide.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(ImageLoadListener(this@FeatureSectionViewHolder, 1))
                .into(image)
        }
    }

    override fun showPreviousAdvice() {
        // tryEmit does not suspend, so it can be called from a touch callback; its result is
        // ignored.
        onPrevFeature.tryEmit(Unit)
    }

    override fun showNextAdvice() {
        onNextFeature.tryEmit(Unit)
    }
}
