package widget

/** A view of dots for a pager's pages: refreshDots() draws them again from the pager. */
interface ContentView {
    fun post(action: Runnable): Boolean

    fun refreshDots()
}
