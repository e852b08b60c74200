package extensions

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** How many pixels of this view are on screen now (0 when it is hidden or scrolled away). */
val View.visibleHeight: Int
    get() {
        val rect = Rect()
        return if (isShown && getGlobalVisibleRect(rect)) rect.height() else 0
    }

/** The taps a section reports, as a read-only flow. */
fun <T> MutableSharedFlow<T>.clicksOf(): Flow<T> = asSharedFlow()
