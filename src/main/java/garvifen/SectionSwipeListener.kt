/*
 * Item touch listener that feeds every touch to the adapter's gesture detector and intercepts the
 * gesture whenever that detector reports it handled the event.
 */
package garvifen

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SectionSwipeListener : RecyclerView.SimpleOnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return listener.swipesDetector.onTouchEvent(e)
    }

    val listener: AdviceSectionAdapter

    constructor(listener: AdviceSectionAdapter) : super() {
        this.listener = listener
    }
}
