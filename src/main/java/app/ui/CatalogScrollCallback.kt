package app.ui

/** A parent screen that follows how far its child's list is scrolled (to raise its app bar). */
interface CatalogScrollCallback {
    fun onScrollOffsetChanged(offset: Int)
}
