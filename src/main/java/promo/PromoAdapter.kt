package promo

import adapters.EmptySection

/** The promo carousel of the home screen. */
class PromoAdapter : EmptySection()
