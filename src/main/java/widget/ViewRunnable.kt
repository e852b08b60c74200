package widget

/** Runs later on the view's thread: draws the dots of [view] again (kind 3, the one the tree posts). */
class ViewRunnable(private val view: ContentView, private val kind: Int) : Runnable {
    override fun run() {
        view.refreshDots()
    }
}
