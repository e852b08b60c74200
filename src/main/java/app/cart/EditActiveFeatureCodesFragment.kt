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
    // The key the address screen puts its added address under (addressedit.AddressResultCoroutine).
    const val BUNDLE_KEY_DATA = "RESULT_KEY_ADD_ADDRESS"
}
