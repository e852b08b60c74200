/*
 * Registers a PageChangeListener whose block runs per that listener's rules, with fresh Ref state
 * for each call.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

fun ViewPager2.registerPageChangeCallback(block: () -> Unit)
{
    val lastPosition = Ref.IntRef()
    // Starting at -1, outside any range, means a drag that settles before any page is selected
    // runs block.
    lastPosition.element = -1
    val scrollState = Ref.IntRef()
    val adapter = this.getAdapter()
    // The count is read once here. A missing adapter gives 0, and later changes to the adapter are
    // not seen by the listener.
    var itemCountVal = 0
    if (adapter != null)
    {
        itemCountVal = adapter.getItemCount()
    }
    this.registerOnPageChangeCallback(PageChangeListener(lastPosition, itemCountVal, scrollState, block))
}
