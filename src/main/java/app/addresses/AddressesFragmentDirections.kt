package app.addresses

import com.quarovex.data.valueobject.Address

/** The list of addresses' way to the add/edit screen. */
object AddressesFragmentDirections {
    fun actionToAddEditAddress(isHome: Boolean, isWork: Boolean, address: Address?) =
        ActionToAddEditAddress(isHome, isWork, address)
}
