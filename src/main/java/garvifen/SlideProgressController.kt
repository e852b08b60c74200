/*
 * Steps through an advice's slides in step with a segmented progress view: it registers itself as
 * the view's navigator, keeps the current slide index and shows each slide through the view
 * holder. Moving past either end hands over to the holder's next or previous advice, while pause,
 * resume and stop act on the segment the progress view reports as current.
 */
package garvifen

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Slide
import com.quarovex.saas.ma.ui.advice_detail.ProgressView
import java.util.concurrent.TimeUnit

class SlideProgressController(val progress: ProgressView) : SlideNavigator {

    var viewHolder: RecyclerView.ViewHolder? = null
    @JvmField
    var slides: List<Slide?>? = null
    var index = 0

    init {
        progress.setListener(this)
   }


    /**
     * Gives every slide an equal segment of ADVICE_DURATION_SECONDS, so 8000 ms each.
     */
    fun setSlides(slides: List<Slide?>) {
        this.slides = slides
        progress.setDurations(LongArray(slides.size) { TimeUnit.SECONDS.toMillis(ADVICE_DURATION_SECONDS) })
    }

    fun restart() {
        index = 0

        progress.setProgress(index)
        slides?.let { s ->
            s[index]?.let { slide ->
                viewHolder?.let {
                    (it as AdviceSectionView).showSlide(slide)
                }
            }
        }
    }


    /**
     * A current index below zero means no running segment, so nothing is paused.
     */
    fun pause() {
        val currentIndex = progress.getCurrentIndex()
        if (currentIndex >= 0) {
            val currentItem = progress.getSegments()[currentIndex] as PausableProgress
            currentItem.animator?.pause()
        }
    }

    fun resume() {
        val currentIndex = progress.getCurrentIndex()
        if (currentIndex >= 0) {
            val currentItem = progress.getSegments()[currentIndex] as PausableProgress
            currentItem.animator?.resume()
        }
    }

    /**
     * Listeners are removed before end(), since ending an animator notifies its listeners and
     * would otherwise trigger their end handling.
     */
    fun stop() {
        val currentIndex = progress.getCurrentIndex()
        if (currentIndex >= 0) {
            val currentItem = progress.getSegments()[currentIndex] as PausableProgress
            currentItem.animator?.let {
                it.removeAllListeners()
                it.end()
            }
        }
    }

    /**
     * With three slides, index 2 is last, so next moves on to the following advice; otherwise the
     * index advances and that slide shows.
     */
    override fun next() {
        slides?.let { s ->
            if (index == s.size - 1) {
                viewHolder?.let {
                    (it as AdviceSectionView).showNextAdvice()
                }
            } else {
                index++

                progress.setProgress(index)

                slides?.let { s ->
                    s[index]?.let { slide ->
                        viewHolder?.let {
                            (it as AdviceSectionView).showSlide(slide)
                        }
                    }
                }
            }
        }
    }

    /**
     * At index 0, previous falls back to the earlier advice instead of going below zero.
     */
    override fun previous() {
        if (index == 0) {
            viewHolder?.let {
                (it as AdviceSectionView).showPreviousAdvice()
            }
        } else {
            index--

            progress.setProgress(index)

            slides?.let { s ->
                s[index]?.let { slide ->
                    viewHolder?.let {
                        (it as AdviceSectionView).showSlide(slide)
                    }
                }
            }
        }
    }

    companion object {
        const val ADVICE_DURATION_SECONDS = 8L
    }
}
