package app.measurement.tasks

/** Told where a pager is scrolled: the page and how far past it, from 0 to 1. */
fun interface PageChangeHelper {
    fun onPageScrolled(position: Int, positionOffset: Float)
}
