package app.ui

/**
 * A screen with a header over its child lists; the children report how far they scrolled, so the
 * header can show itself as lifted once the content is under it.
 */
interface CatalogScrollCallback {
    fun onScrollOffsetChanged(offset: Int)
}
