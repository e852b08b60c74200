/*
 * Keeps a running total of the list's vertical scroll in the fragment and hands it back to the
 * fragment after every scroll.
 */
package app.specials

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.ui.specials.SpecialsFragment

class ScrollOffsetListener(
    private val fragment: SpecialsFragment
):RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // dy is signed, so scrolling 40 down then 15 up leaves 25.
        fragment.scrollOffset += dy
        fragment.setSearchActivated(fragment.scrollOffset)
    }
}
