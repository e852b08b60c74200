package app.cart

/**
 * The result keys that BaseCartFragment's result listeners read: the bundle's data intent and the
 * extras in it.
 */
object EditActiveFeatureCodesFragment {
    const val BUNDLE_KEY_DATA = "bundle_key_data"
    const val EXTTRA_SELECTED_SORTING = "extra_selected_sorting"
    const val EXTTRA_ADDRESS_DATA = "extra_address_data"
}

object HeaderContainer {
    const val BUNDLE_KEY_DATA = EditActiveFeatureCodesFragment.BUNDLE_KEY_DATA
}
