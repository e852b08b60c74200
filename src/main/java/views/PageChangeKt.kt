package views

import androidx.viewpager2.widget.ViewPager2

/** Calls block with the page, its offset and its offset in pixels as the pager scrolls. */
fun ViewPager2.registerPageChangeCallback(block: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            block(position, positionOffset, positionOffsetPixels)
        }
    })
}
