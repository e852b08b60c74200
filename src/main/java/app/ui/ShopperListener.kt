package app.ui

/** Hears the add and remove taps of a ShopperView. */
interface ShopperListener {
    fun onAddClick()
    fun onRemoveClick()
}
