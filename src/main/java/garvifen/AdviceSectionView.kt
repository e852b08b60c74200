package garvifen

import com.quarovex.data.valueobject.Slide

/** A story page whose slides a SlideProgressController plays. */
interface AdviceSectionView {
    fun showSlide(slide: Slide)

    /** The last slide is over: the page hands over to the next one. */
    fun showNextAdvice()

    /** Back from the first slide: the page hands over to the previous one. */
    fun showPreviousAdvice()
}
