package home

import adapters.EmptySection
import cart.ItemsAdapter

/** The catalog row of the home screen. */
class CatalogAdapter : EmptySection()

/** The shortcuts row of the home screen. */
class ShortcutsAdapter : EmptySection()

/** A carousel of items on the home screen, with the cart quantities and favourites of the main list. */
class ItemsCarouselAdapter : ItemsAdapter()
