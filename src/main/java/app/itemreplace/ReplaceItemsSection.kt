package app.itemreplace

/** The replacement dialog's list section: the replace-items adapter, under the name the dialog gives it. */
typealias ReplaceItemsSection = ItemsAdapter
