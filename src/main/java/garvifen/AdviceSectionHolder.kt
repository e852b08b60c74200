/*
 * ViewHolder for one advice page: it binds an Advice into the item_full_advice views and plays the
 * advice's slides through a SlideProgressController built on the progress view. The constructor
 * wires window insets, routes favorite, close and link clicks to the adapter through view tags,
 * and installs SectionTouchListener for tap handling. As an AdviceSectionView it receives
 * showSlide calls to render one slide, and forwards requests for the previous or next advice as
 * Unit events on the adapter's flows.
 */
package garvifen

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quarovex.data.valueobject.Advice
import com.quarovex.data.valueobject.Slide
import com.quarovex.saas.directions.R
import app.databinding.ItemFullAdviceBinding
import kotlinx.coroutines.flow.MutableSharedFlow

class AdviceSectionHolder : RecyclerView.ViewHolder, AdviceSectionView {
    val nextAdviceFlow: MutableSharedFlow<Any>
    val prevAdviceFlow: MutableSharedFlow<Any>

    val viewBinding: ItemFullAdviceBinding by ViewBindingDelegate(AdviceItemBinder())
    /**
     * Created on first use of actions, so a holder that never plays slides builds no controller.
     */
    val actionsLazy = lazy { SlideProgressController(viewBinding.progress) }
    val actions: SlideProgressController
        get() = actionsLazy.value as SlideProgressController

    /**
     * SectionTouchListener writes this on ACTION_DOWN and compares against it on ACTION_UP to tell
     * a quick tap from a hold.
     */
    var lastClickTime = 0L

    constructor(view: View, listener: AdviceSectionAdapter, onPrevAdvice: MutableSharedFlow<Any>, onNextAdvice: MutableSharedFlow<Any>) : super(
        view
    ) {
        prevAdviceFlow = onPrevAdvice
        nextAdviceFlow = onNextAdvice
        viewBinding.apply {
            // Insets can only be applied to an attached view; otherwise InsetsAttachListener
            // defers this until attachment.
            if (constraint.isAttachedToWindow) {
                ViewCompat.setOnApplyWindowInsetsListener(constraint, ConstraintInsetsListener(this@AdviceSectionHolder))
                constraint.requestApplyInsets()
            } else {
                constraint.addOnAttachStateChangeListener(InsetsAttachListener(constraint, this@AdviceSectionHolder, 0))
            }

            val checkbox = favorite
            val button = button
            val close = closeButton

            // The tag lets the adapter's single onClick find this holder from any of the three
            // views.
            checkbox.tag = this@AdviceSectionHolder
            checkbox.setOnClickListener(listener)

            close.tag = this@AdviceSectionHolder
            close.setOnClickListener(listener)

            button.tag = this@AdviceSectionHolder
            button.setOnClickListener(listener)

            constraint.setOnTouchListener(SectionTouchListener(this@AdviceSectionHolder, 0))
        }
    }

    /**
     * With a non-empty diff only the favorite checkbox and its description are updated; a null or
     * empty diff also rebinds the label, link button, slides and preview image. A null advice
     * leaves the checkbox unchecked and the label empty.
     */
    fun showAdvice(advice: Advice?, diff: List<*>?) {
        val binding = viewBinding
        val checkbox = binding.favorite
        val image = binding.image
        val container = binding.root

        checkbox.isChecked = advice?.isFavorite ?: false
        checkbox.contentDescription = if (binding.favorite.isChecked) {
            container.context
                .getString(R.string.accessibility_favorite_advice)
        } else {
            container.context
                .getString(R.string.accessibility_not_favorite_advice)
        }

        // A non-empty payload only refreshes the favorite state
        if (diff?.isEmpty() == false) return

        binding.label.text =
            advice?.let {
                container
                    .context
                    .getString(R.string.format_advice_name)
                    .format(it.id)
            }
        val url = advice?.url
        // Shown only for a non-empty url; a null or empty one hides the button without keeping its
        // space.
        binding.button.visibility = if (url != null && url.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A null advice resets the controller with an empty slide list.
        actions.setSlides(advice?.slides ?: emptyList())

        Glide.with(image).load(advice?.previewImageUrl).into(image)
    }

    override fun showSlide(slide: Slide) {
        val binding = viewBinding
        val actions = actions
        val image = binding.image
        // Progress stays paused while the slide image loads; ImageLoadListener resumes it when the
        // load succeeds or fails.
        actions.pause()
        val title = slide.title
        // A null or empty title keeps the label set by showAdvice or an earlier slide.
        if (title != null && title.isNotEmpty()) {
            binding.label.text = slide.title
        }
        (binding.apply {}).text.text = slide.text
        Glide
            .with(image)
            .load(slide.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(ImageLoadListener(this, 0))
            .into(image)
    }

    /**
     * The event carries no payload; collectors of the adapter's flow decide which advice comes
     * before.
     */
    override fun showPreviousAdvice() {
        prevAdviceFlow.tryEmit(Unit)
    }

    override fun showNextAdvice() {
        nextAdviceFlow.tryEmit(Unit)
    }
}
