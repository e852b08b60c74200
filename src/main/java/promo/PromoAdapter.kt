package promo

import adapters.EmptySection

/** The promo carousel of the home screen. */
class PromoAdapter : EmptySection() {
    /** The promos to show: the section has no rows for them. */
    fun submitList(promos: List<Any>) {}
}
