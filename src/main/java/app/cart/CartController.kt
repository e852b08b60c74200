package app.cart

/**
 * What BaseCartFragment.createCartController hands out: a screen's own control of its cart rows.
 * No screen of this version has one, so the base gives none.
 */
interface CartController
